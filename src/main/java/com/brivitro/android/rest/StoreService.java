/*
 * Retrofit interface that maps each method to one GET, answered once through an RxJava Single, on
 * stores, related stores or a brochure's stores. Every request carries with_company=true. The
 * fixed query text in each annotation sets the sort order and filters, and the method arguments
 * add the variable parts. Most filter sets come in two forms, with and without geo. The geo form
 * usually switches to sort=distance, so callers choose by whether a location is known.
 */
package com.brivitro.android.rest;

import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreResult;

import java.util.Collection;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Stores of the offer API (XML). Boxed ids may be null to leave that filter out; each element of
 * an id array or collection becomes its own parameter. geo is "lat,lng", limit "offset,count",
 * hours the opening-hours window.
 */
public interface StoreService {

    /**
     * Returns one Store rather than a StoreResult page; the id goes into the path.
     */
    @GET("stores/{id}?with_company=true")
    Single<Store> getStoreById(@Path("id") long id);

    /**
     * Same request as getStoreById with geo added; the id stays in the path.
     */
    @GET("stores/{id}?with_company=true")
    Single<Store> getStoreWithLocationById(@Path("id") long id, @Query("geo") String geo);

    /**
     * Batch lookup of known stores; an empty collection sends no store_id parameter at all.
     */
    @GET("stores?with_company=true")
    Single<StoreResult> getStoresById(@Query("store_id") Collection<Long> storeIds, @Query("geo") String geo);

    /**
     * Unsorted page of stores, optionally narrowed by company and industry.
     */
    @GET("stores?with_company=true")
    Single<StoreResult> getStores(@Query("limit") String limit, @Query("company_id") Long companyId,
                                  @Query("industry_id") Long industryId);

    /**
     * Distance-sorted counterpart of getStores. geo comes first here and limit second, an order
     * that differs from getStores.
     */
    @GET("stores?with_company=true&sort=distance")
    Single<StoreResult> getNearStores(@Query("geo") String geo, @Query("limit") String limit,
                                      @Query("company_id") Long companyId, @Query("industry_id") Long industryId);

    /**
     * Popularity-sorted page with no location.
     */
    @GET("stores?with_company=true&sort=popularity")
    Single<StoreResult> getPopularStores(@Query("company_id") Long companyId, @Query("industry_id") Long industryId,
                                         @Query("limit") String limit);

    /**
     * Keeps the popularity sort even when geo is given; unlike most geo forms, it does not switch
     * to distance.
     */
    @GET("stores?with_company=true&sort=popularity")
    Single<StoreResult> getPopularStoresByLocation(@Query("company_id") Long companyId,
                                                   @Query("industry_id") Long industryId,
                                                   @Query("geo") String geo, @Query("limit") String limit);

    /**
     * Same as getPopularStores, but only stores with offers.
     */
    @GET("stores?with_company=true&sort=popularity&has_offers=true")
    Single<StoreResult> getPopularStoresWithOffers(@Query("company_id") Long companyId,
                                                   @Query("industry_id") Long industryId,
                                                   @Query("limit") String limit);

    /**
     * Popularity sort with location, restricted to stores with offers.
     */
    @GET("stores?with_company=true&sort=popularity&has_offers=true")
    Single<StoreResult> getPopularStoresWithOffersByLocation(@Query("company_id") Long companyId,
                                                             @Query("industry_id") Long industryId,
                                                             @Query("geo") String geo, @Query("limit") String limit);

    /**
     * Unsorted page of stores with offers; limit comes first.
     */
    @GET("stores?with_company=true&has_offers=true")
    Single<StoreResult> getStoresWithOffers(@Query("limit") String limit, @Query("company_id") Long companyId,
                                            @Query("industry_id") Long industryId);

    /**
     * Distance-sorted form of getStoresWithOffers.
     */
    @GET("stores?with_company=true&has_offers=true&sort=distance")
    Single<StoreResult> getStoresWithOffersByLocation(@Query("geo") String geo, @Query("limit") String limit,
                                                      @Query("company_id") Long companyId,
                                                      @Query("industry_id") Long industryId);

    /**
     * The hours window is passed through as given. No sort is requested.
     */
    @GET("stores?with_company=true")
    Single<StoreResult> getStoresNowOpen(@Query("limit") String limit, @Query("hours") String hours,
                                         @Query("company_id") Long companyId, @Query("industry_id") Long industryId);

    /**
     * Distance-sorted form of getStoresNowOpen, with geo first and hours before the ids.
     */
    @GET("stores?with_company=true&sort=distance")
    Single<StoreResult> getStoresNowOpenByLocation(@Query("geo") String geo, @Query("limit") String limit,
                                                   @Query("hours") String hours, @Query("company_id") Long companyId,
                                                   @Query("industry_id") Long industryId);

    /**
     * Fixed filters only: this method offers no company or industry narrowing.
     */
    @GET("stores?with_company=true&has_offers=true&sort=distance")
    Single<StoreResult> getNearStoresWithOffers(@Query("geo") String geo, @Query("limit") String limit);

    /**
     * Differs from getNearStoresWithOffers only by first_by_company=true.
     */
    @GET("stores?with_company=true&has_offers=true&sort=distance&first_by_company=true")
    Single<StoreResult> getNearStoresFirstByCompanyWithOffers(@Query("geo") String geo, @Query("limit") String limit);

    /**
     * Popular stores of one company; the industry filter is not available here.
     */
    @GET("stores?with_company=true&sort=popularity")
    Single<StoreResult> getCompanyPopularStores(@Query("company_id") Long companyId, @Query("limit") String limit);

    /**
     * Arguments come as company, limit, geo, unlike the geo-first order of most location methods.
     */
    @GET("stores?with_company=true&sort=distance")
    Single<StoreResult> getCompanyNearStoresByLocation(@Query("company_id") Long companyId,
                                                       @Query("limit") String limit, @Query("geo") String geo);

    /**
     * The store is a query parameter, as Retrofit allows no @Path after a @Query and the callers
     * pass it after the limit.
     */
    @GET("stores/related?with_company=true")
    Single<StoreResult> getRelatedStores(@Query("limit") String limit, @Query("store_id") long storeId,
                                         @Query("company_id") long companyId);

    /**
     * Location form of getRelatedStores. The store and company ids are primitive long, so both are
     * always sent and cannot be dropped with null.
     */
    @GET("stores/related?with_company=true&sort=distance")
    Single<StoreResult> getRelatedStoresByLocation(@Query("geo") String geo, @Query("limit") String limit,
                                                   @Query("store_id") long storeId, @Query("company_id") long companyId);

    /**
     * Stores for one brochure, reached under the offers path with the brochure id in the path. geo
     * sorts them by distance.
     */
    @GET("offers/brochures/{brochure_id}/stores?with_company=true&sort=distance")
    Single<StoreResult> getBrochureStores(@Path("brochure_id") long brochureId, @Query("geo") String geo);

    /**
     * Text search with no location and no sort.
     */
    @GET("stores?with_company=true")
    Single<StoreResult> getStoresByQuery(@Query("limit") String limit, @Query("search") String search,
                                         @Query("industry_id") long[] industryIds);

    /**
     * Text search sorted by distance from geo.
     */
    @GET("stores?with_company=true&sort=distance")
    Single<StoreResult> getStoresByQueryAndLocation(@Query("geo") String geo, @Query("limit") String limit,
                                                    @Query("search") String search,
                                                    @Query("industry_id") long[] industryIds);

    /**
     * Text search sorted by relevance.
     */
    @GET("stores?with_company=true&sort=relevance")
    Single<StoreResult> getStoresBestHitsByQuery(@Query("limit") String limit, @Query("search") String search,
                                                 @Query("industry_id") long[] industryIds);

    /**
     * Keeps the relevance sort when geo is given, rather than switching to distance.
     */
    @GET("stores?with_company=true&sort=relevance")
    Single<StoreResult> getStoresBestHitsByQueryAndLocation(@Query("geo") String geo, @Query("limit") String limit,
                                                            @Query("search") String search,
                                                            @Query("industry_id") long[] industryIds);

    /**
     * Sends the same query string and parameters as getStoresByQueryAndLocation.
     */
    @GET("stores?with_company=true&sort=distance")
    Single<StoreResult> getStoresNearByQueryAndLocation(@Query("geo") String geo, @Query("limit") String limit,
                                                        @Query("search") String search,
                                                        @Query("industry_id") long[] industryIds);

    /**
     * hours comes last here, after industryIds, unlike getStoresNowOpen.
     */
    @GET("stores?with_company=true")
    Single<StoreResult> getStoresNowOpenByQuery(@Query("limit") String limit, @Query("search") String search,
                                                @Query("industry_id") long[] industryIds, @Query("hours") String hours);

    /**
     * Distance-sorted open-now search, with hours as the last argument.
     */
    @GET("stores?with_company=true&sort=distance")
    Single<StoreResult> getStoresNowOpenByQueryAndLocation(@Query("geo") String geo, @Query("limit") String limit,
                                                           @Query("search") String search,
                                                           @Query("industry_id") long[] industryIds,
                                                           @Query("hours") String hours);

    /**
     * Text search restricted to stores with offers.
     */
    @GET("stores?with_company=true&has_offers=true")
    Single<StoreResult> getStoresWithOffersByQuery(@Query("limit") String limit, @Query("search") String search,
                                                   @Query("industry_id") long[] industryIds);

    /**
     * Distance-sorted form of getStoresWithOffersByQuery.
     */
    @GET("stores?with_company=true&has_offers=true&sort=distance")
    Single<StoreResult> getStoresWithOffersByQueryAndLocation(@Query("geo") String geo, @Query("limit") String limit,
                                                              @Query("search") String search,
                                                              @Query("industry_id") long[] industryIds);

    /**
     * has_logo=true keeps only stores with a logo; no company or industry filter is available.
     */
    @GET("stores?with_company=true&has_offers=true&has_logo=true&sort=distance")
    Single<StoreResult> getStoresWithLogoAndOffersByLocation(@Query("geo") String geo, @Query("limit") String limit);

    /**
     * companyIds can restrict the search to several companies at once, unlike the single boxed
     * company ids elsewhere.
     */
    @GET("stores?with_company=true&has_offers=true&has_logo=true&sort=distance&first_by_company=true")
    Single<StoreResult> getStoresFirstByCompanyWithLogoAndOffersByLocation(@Query("geo") String geo,
                                                                           @Query("limit") String limit,
                                                                           @Query("company_id") long[] companyIds);

    /**
     * Same filters as getStoresFirstByCompanyWithLogoAndOffersByLocation, but without has_offers.
     * The arguments also come in a different order: companies, geo, limit.
     */
    @GET("stores?with_company=true&has_logo=true&sort=distance&first_by_company=true")
    Single<StoreResult> getStoresFirstByCompanyWithLogoByCompanyIds(@Query("company_id") long[] companyIds,
                                                                    @Query("geo") String geo,
                                                                    @Query("limit") String limit);
}
