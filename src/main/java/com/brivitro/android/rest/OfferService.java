/*
 * Declares the Retrofit endpoints that fetch brochures and products by id, by related offer,
 * store, company, search term or id list. The paths have no leading slash, so Retrofit resolves
 * them under the base URL's path. Query parameters fixed in an annotation are sent together with
 * those from @Query arguments. Retrofit leaves out a @Query whose argument is null and repeats the
 * parameter once per element of an array or collection. Most results are parsed into OfferResult.
 * Single lookups return Product, Brochure or Offer, and two methods return the raw ResponseBody.
 */
package com.brivitro.android.rest;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.entity.Product;

import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OfferService {
    /**
     * with_company is fixed in the URL, so only the id varies. getProductWithStoreById adds
     * with_store and geo.
     */
    @GET("offers/products/{id}?with_company=true")
    Single<Product> getProductById(@Path("id") long id);

    /**
     * geo is sent as given, and a null geo is left out of the query.
     */
    @GET("offers/brochures/{id}?with_company=true")
    Single<Brochure> getBrochureById(@Path("id") long id, @Query("geo") String geo);

    /**
     * limit is a String so callers can pass the comma form that the fixed URLs use, such as 0,30.
     */
    @GET("offers/products/{product_id}/related/offers?with_company=true")
    Single<OfferResult> getRelatedOffersForProductById(@Path("product_id") long id,
                                                       @Query("limit") String limit);

    /**
     * Adds with_store to the call above and takes a geo parameter alongside it.
     */
    @GET("offers/products/{product_id}/related/offers?with_store=true&with_company=true")
    Single<OfferResult> getRelatedOffersWithStoreForProductById(@Path("product_id") long id,
                                                                @Query("limit") String limit, @Query("geo") String geo);

    /**
     * The limit is fixed at 0,30 here. Each entry of excludeBrochureIds becomes its own
     * brochure_id_exclude parameter, so an array of 3 ids adds three parameters and an empty array
     * adds none.
     */
    @GET("offers/brochures/{id}/related/offers?type=brochure&limit=0,30")
    Single<OfferResult> getRelatedBrochuresForBrochureById(@Path("id") long id,
                                                           @Query("brochure_id_exclude") long[] excludeBrochureIds,
                                                           @Query("geo") String geo);

    /**
     * Unlike the call above, the caller supplies limit, and page=all and with_company are fixed.
     */
    @GET("offers/brochures/{id}/related/offers?type=brochure&page=all&with_company=true")
    Single<OfferResult> getNextRelatedBrochure(@Path("id") long id,
                                               @Query("brochure_id_exclude") long[] excludeBrochureIds,
                                               @Query("geo") String geo, @Query("limit") String limit);

    /**
     * Uses the same fixed filters as getNextRelatedBrochure, but takes no exclusions and no geo.
     */
    @GET("offers/brochures/{brochure_id}/related/offers?type=brochure&page=all&with_company=true")
    Single<OfferResult> getFullRelatedBrochuresForBrochureById(@Path("brochure_id") long id,
                                                               @Query("limit") String limit);

    /**
     * Adds with_store to getFullRelatedBrochuresForBrochureById and passes geo.
     */
    @GET("offers/brochures/{brochure_id}/related/offers?type=brochure&page=all&with_store=true&with_company=true")
    Single<OfferResult> getFullRelatedBrochuresWithStoreForBrochureById(@Path("brochure_id") long
                                                                                id,
                                                                        @Query
                                                                                ("limit") String
                                                                                limit,
                                                                        @Query
                                                                                ("geo") String
                                                                                geo);

    /**
     * The boxed Long ids are optional, and passing null drops that filter from the query. The
     * primitive industryIds array repeats industry_id once for each element.
     */
    @GET("offers?with_company=true")
    Single<OfferResult> getOffersWithCompany(@Query("store_id") Long storeId,
                                             @Query("industry_id") long[] industryIds,
                                             @Query("company_id") Long promotedCompanyId,
                                             @Query("search") String searchQuery,
                                             @Query("related_product_id") Long relatedProductId,
                                             @Query("type") String offerTypesString,
                                             @Query("limit") String limit,
                                             @Query("sort") String sort);

    /**
     * Takes the same filters as getOffersWithCompany, but fixes with_store instead of with_company
     * and adds geo.
     */
    @GET("offers?with_store=true")
    Single<OfferResult> getOffersWithStore(@Query("store_id") Long storeId,
                                           @Query("industry_id") long[] industryIds,
                                           @Query("company_id") Long promotedCompanyId,
                                           @Query("search") String searchQuery,
                                           @Query("related_product_id") Long relatedProductId,
                                           @Query("type") String offerTypesString,
                                           @Query("limit") String limit,
                                           @Query("geo") String geo, @Query("sort") String sort);

    /**
     * Fixes both with_store and with_company. The argument order matches getOffersWithStore.
     */
    @GET("offers?with_store=true&with_company=true")
    Single<OfferResult> getOffersWithStoreAndCompany(@Query("store_id") Long storeId,
                                                     @Query("industry_id") long[] industryIds,
                                                     @Query("company_id") Long promotedCompanyId,
                                                     @Query("search") String searchQuery,
                                                     @Query("related_product_id") Long relatedProductId,
                                                     @Query("type") String offerTypesString,
                                                     @Query("limit") String limit,
                                                     @Query("geo") String geo,
                                                     @Query("sort") String sort);

    /**
     * The fixed query carries limit, type, page and with_company, so only company_id varies.
     */
    @GET("offers?limit=0,1&type=brochure&page=all&with_company=true")
    Single<OfferResult> getBrochureByCompanyId(@Query("company_id") long company_id);

    /**
     * This overload takes geo but, unlike the one above, does not set with_company.
     */
    @GET("offers?limit=0,1&type=brochure&page=all")
    Single<OfferResult> getBrochureByCompanyId(@Query("company_id") long company_id, @Query("geo") String geo);

    /**
     * Adds with_store and with_company to the company brochure lookup and takes geo.
     */
    @GET("offers?limit=0,1&type=brochure&page=all&with_store=true&with_company=true")
    Single<OfferResult> getBrochureWithStoreByCompanyId(@Query("company_id") long company_id,
                                                        @Query("geo") String geo);

    /**
     * Returns one Offer rather than an OfferResult.
     */
    @GET("companies/{id}/top-offer")
    Single<Offer> getTopOffer(@Path("id") long company_id);

    /**
     * Runs the same lookup with with_store set, scoped by geo.
     */
    @GET("companies/{id}/top-offer?with_store=true")
    Single<Offer> getTopOfferWithStore(@Path("id") long company_id, @Query("geo") String geo);

    /**
     * Lists products with with_company set. Callers choose paging with limit and order with sort.
     */
    @GET("offers?type=product&with_company=true")
    Single<OfferResult> getProducts(@Query("limit") String limit, @Query("sort") String sort);

    /**
     * Brochure counterpart of getProducts.
     */
    @GET("offers?type=brochure&with_company=true")
    Single<OfferResult> getBrochures(@Query("limit") String limit, @Query("sort") String sort);

    /**
     * The limit 0,1000 is fixed, and each id in ids becomes its own brochure_id parameter.
     */
    @GET("offers?limit=0,1000&with_company=true&with_store=true")
    Single<OfferResult> getBrochuresByIds(@Query("brochure_id") List<Long> ids, @Query("geo") String geo);

    // Products by store

    @GET("offers?type=product&with_store=true&with_company=true")
    Single<OfferResult> getProductsWithStore(@Query("limit") String limit, @Query("geo") String geo, @Query("sort") String sort);

    /**
     * store_id is a primitive long here, so this filter is sent on every call.
     */
    @GET("offers?type=product&with_company=true")
    Single<OfferResult> getProductsByStore(@Query("store_id") long store_id, @Query("limit") String limit, @Query("sort") String sort);

    /**
     * Adds with_store and geo to getProductsByStore.
     */
    @GET("offers?type=product&with_store=true&with_company=true")
    Single<OfferResult> getProductsWithStoreByStore(@Query("store_id") long store_id, @Query("limit") String limit,
                                              @Query("geo") String geo, @Query("sort") String sort);

    /**
     * Looks products up by ean, with no limit or sort from the caller.
     */
    @GET("offers?type=product&with_store=true&with_company=true")
    Single<OfferResult> getProductsByEan(@Query("ean") String ean, @Query("geo") String geo);

    /**
     * Combines a company filter with a search term under a fixed limit of 0,50.
     */
    @GET("offers?type=product&limit=0,50&with_store=true&with_company=true")
    Single<OfferResult> getProductsByCompanyAndSearch(@Query("company_id") long company_id,
                                                      @Query("search") String search,
                                                      @Query("geo") String geo);

    /**
     * The with_store variant of getProductById, which also takes geo.
     */
    @GET("offers/products/{id}?with_store=true&with_company=true")
    Single<Product> getProductWithStoreById(@Path("id") long id, @Query("geo") String geo);

    /**
     * The same fixed-limit company lookup as getBrochureByCompanyId, but for products.
     */
    @GET("offers?limit=0,1&type=product&with_company=true")
    Single<OfferResult> getProductByCompanyId(@Query("company_id") long company_id);

    /**
     * Adds with_store and geo to getProductByCompanyId.
     */
    @GET("offers?limit=0,1&type=product&with_store=true&with_company=true")
    Single<OfferResult> getProductWithStoreByCompanyId(@Query("company_id") long company_id, @Query("geo") String geo);

    // Brochures by store
    @GET("offers?type=brochure&with_company=true")
    Single<OfferResult> getBrochuresByStore(@Query("store_id") long store_id, @Query("limit") String limit, @Query("sort") String sort);

    /**
     * Brochures with with_store and with_company set and no store filter.
     */
    @GET("offers?type=brochure&with_store=true&with_company=true")
    Single<OfferResult> getBrochuresWithStore(@Query("limit") String limit, @Query("geo") String geo, @Query("sort") String sort);

    /**
     * Overload of the above that adds one boost_company_id parameter per id in companies.
     */
    @GET("offers?type=brochure&with_store=true&with_company=true")
    Single<OfferResult> getBrochuresWithStore(@Query("limit") String limit, @Query("geo") String geo, @Query("sort") String sort,
                                              @Query("boost_company_id") Collection<Long> companies);

    /**
     * sort is fixed to visible_from, so there is no sort argument, and with_company is not set.
     */
    @GET("offers?sort=visible_from&type=brochure")
    Single<OfferResult> getNewBrochuresByStore(@Query("store_id") long store_id, @Query("geo") String geo, @Query("limit") String limit);

    /**
     * Store-filtered brochures with with_store and with_company set. Unlike
     * getNewBrochuresByStore, the caller picks the sort.
     */
    @GET("offers?type=brochure&with_store=true&with_company=true")
    Single<OfferResult> getBrochuresWithStoreAndCompanyByStore(@Query("store_id") long store_id, @Query("limit") String limit,
                                                         @Query("geo") String geo, @Query("sort") String sort);

    /**
     * Product counterpart of getNewBrochuresByStore, with with_company and with_store added.
     */
    @GET("offers?sort=visible_from&type=product&with_company=true&with_store=true")
    Single<OfferResult> getNewProductsByStore(@Query("store_id") long store_id, @Query("geo") String geo, @Query("limit") String limit);

    /**
     * sort is fixed to popularity, and no type is fixed or can be passed.
     */
    @GET("offers?sort=popularity")
    Single<OfferResult> getPopularOffersByStore(@Query("store_id") long store_id, @Query("limit") String limit, @Query("geo") String geo);

    /**
     * Overload of getBrochureById that returns the raw body with Accept pinned to JSON, and sends
     * with_store as true or false from the boolean.
     */
    @Headers("Accept: application/json")
    @GET("offers/brochures/{id}?with_company=true")
    Single<ResponseBody> getBrochureById(@Path("id") long id, @Query("with_store") boolean with_store, @Query("geo") String geo);

    /**
     * Returns the raw JSON body for a brochure together with related brochures. The boolean flags
     * are sent as true or false, and relatedLimit as its decimal text.
     */
    @GET("usecases/brochure_pageflip?related_type=brochure")
    @Headers("Accept: application/json")
    Single<ResponseBody> getBrochureWithRelatedBrochuresById(@Query("brochure_id") long id,
                                                             @Query("related_limit_count") int relatedLimit,
                                                             @Query("related_with_store") boolean relatedWithStore,
                                                             @Query("related_fill_up") boolean relatedFillUp,
                                                             @Query("geo") String geo);

    // Search

    @GET("offers?type=brochure&with_store=true&with_company=true")
    Single<OfferResult> searchBrochuresWithStore(@Query("search") String query,
                                                 @Query("industry_id") List<Integer> industries,
                                                 @Query("limit") String limit,
                                                 @Query("geo") String geo);


    /**
     * visible_from is passed through as the caller's string, and no type or with_ flags are set.
     */
    @GET("offers")
    Single<OfferResult> getOffersByStoreIdSince(@Query("store_id") long storeId,
                                                @Query("visible_from") String visibleFrom,
                                                @Query("limit") String limit);

    /**
     * Each id in storeIds becomes its own store_id parameter, so an empty collection sends no
     * store filter.
     */
    @GET("offers?with_company=true")
    Single<OfferResult> getOffersByStoresIds(@Query("limit") String limit,
                                             @Query("store_id") Collection<Long> storeIds);

    /**
     * Multi-store variant that also takes geo, type and sort, with with_store and with_company
     * set.
     */
    @GET("offers?with_store=true&with_company=true")
    Single<OfferResult> getOffersWithStoreByStoresIds(@Query("limit") String limit,
                                                      @Query("geo") String geo,
                                                      @Query("type") String type,
                                                      @Query("sort") String sort,
                                                      @Query("store_id") Collection<Long> storeIds);

    /**
     * The fixed limit is 0,0, and only company_id varies.
     */
    @GET("offers?limit=0,0")
    Single<OfferResult> getOfferCountByCompanyId(@Query("company_id") long companyId);

    /**
     * The limit 0,1000 is fixed. withStore is sent as true or false, not fixed in the URL.
     */
    @GET("offers?limit=0,1000")
    Single<OfferResult> getOffersByBrochureIds(@Query("brochure_id") Collection<Long> brochureIds,
                                               @Query("geo") String geo,
                                               @Query("with_store") boolean withStore);

    /**
     * Product-id counterpart of getOffersByBrochureIds, with the same fixed limit and the same
     * withStore handling.
     */
    @GET("offers?limit=0,1000")
    Single<OfferResult> getOffersByProductIds(@Query("product_id") Collection<Long> product_ids,
                                              @Query("geo") String geo,
                                              @Query("with_store") boolean withStore);
}
