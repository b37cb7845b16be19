/*
 * Declares three Retrofit GET calls, each returning one share link as a Single<String> for a
 * store, product or brochure id placed in the path.
 */
package com.brivitro.android.rest;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Share links of the portal (plain text answers).
 */
public interface UrlService {

    @GET("urls/stores/{id}")
    Single<String> getStoreShareUrl(@Path("id") long storeId);

    @GET("urls/products/{id}")
    Single<String> getProductShareUrl(@Path("id") long productId);

    @GET("urls/brochures/{id}")
    Single<String> getBrochureShareUrl(@Path("id") long brochureId, @Query("page") int page);
}
