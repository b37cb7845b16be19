/*
 * Declares the Retrofit endpoints for the loyalty program, push-token registration, notification
 * opt-ins, settings, an asid value and product summaries. Each method maps to one HTTP call.
 * Completable results report only success or failure, while Single results carry the parsed body.
 * The paths begin with a slash, so Retrofit resolves them against the host root of the base URL,
 * not under the base URL's path.
 */
package com.brivitro.android.rest;

import com.brivitro.android.loyalty.LoyaltyActionResult;
import com.brivitro.android.loyalty.LoyaltyCoinsPage;
import com.brivitro.android.loyalty.LoyaltyFaq;
import com.brivitro.android.loyalty.LoyaltyOverview;
import com.brivitro.android.loyalty.LoyaltyRewardOrder;
import com.brivitro.android.loyalty.LoyaltyTransferRequest;
import com.brivitro.android.loyalty.LoyaltyTransferResponse;
import com.brivitro.android.product_summary.ProductSummary;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CimService {

    @POST("/loyalty/redemptions")
    Completable postLoyaltyRewardOrder(@Body LoyaltyRewardOrder order);

    @POST("/loyalty/actions")
    Single<LoyaltyActionResult> triggerLoyaltyAction(@Body RequestBody body);

    @GET("/loyalty/brochures/{brochureId}/coins")
    Single<List<LoyaltyCoinsPage>> getLoyaltyCoins(@Path("brochureId") long brochureId);

    @GET("/loyalty/user")
    Single<LoyaltyOverview> getLoyaltyOverview();

    /**
     * Wrapped in Response so the caller can read the HTTP status and error body, not only the
     * parsed transfer result.
     */
    @POST("/loyalty/user/transfer")
    Single<Response<LoyaltyTransferResponse>> postLoyaltyTransfer(@Body LoyaltyTransferRequest request);

    @GET("/loyalty/faq")
    Single<List<LoyaltyFaq>> getLoyaltyFaqs();

    @PUT("/debug/loyalty_reset_user")
    Completable resetLoyaltyProgram();

    @PUT("/debug/loyalty_reset_cycle")
    Completable resetLoyaltyCycle();

    /**
     * The fixed service query stays in the path, and Retrofit appends the token as a further query
     * parameter.
     */
    @POST("/postman/endpoints?service=GCM")
    Completable postSaveToken(@Query("token") String token);

    /**
     * Returns a plain Call rather than an Rx type, so nothing is sent until the caller executes or
     * enqueues it.
     */
    @GET("/api/manual_notifications")
    Call<Void> enableExclusiveNotifications(@Query("subscribed") boolean enable, @Query("uuid") String uuid);

    @GET("/api/store_notifications")
    Completable enableStoreNotifications(@Query("subscribed") boolean enable, @Query("uuid") String uuid);

    /**
     * Settings come back as a raw body that the caller must read and parse itself.
     */
    @GET("/mobile/andr_settings")
    Single<ResponseBody> getSettings();

    @GET("/mobile/set_asid")
    Completable getSaveAsid(@Query("asid") String asid, @Query("disabled") String disabled);

    /**
     * Path values are placed by name, not by argument order. The URL runs country, then pins,
     * then product id.
     */
    @GET("/product_api/{country}/{pins}/{pi}")
    Single<ProductSummary.Entity> getProduct(@Path("pi") String productId, @Path("pins") String pins, @Path("country") String countryIso2Code);
}
