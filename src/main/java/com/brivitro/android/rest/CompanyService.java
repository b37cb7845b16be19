/*
 * Retrofit calls for companies: one by id, lists filtered by industry with or without a location,
 * and a text search.
 */
package com.brivitro.android.rest;

import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.CompanyResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Companies of the offer API (XML).
 */
public interface CompanyService {

    @GET("companies/{id}")
    Single<Company> getCompanyById(@Path("id") long id);

    /**
     * This overload adds geo and sorts by distance. Retrofit tells the two overloads apart only by
     * their parameter lists.
     */
    @GET("companies?sort=distance")
    Single<CompanyResult> getCompaniesByIndustry(@Query("industry_id") long industryId, @Query("geo") String geo,
                                                 @Query("limit") String limit);

    /**
     * Without geo, no sort parameter is sent.
     */
    @GET("companies")
    Single<CompanyResult> getCompaniesByIndustry(@Query("industry_id") long industryId, @Query("limit") String limit);

    /**
     * Each id in industryIds is sent as its own industry_id parameter, so several industries can
     * be searched at once.
     */
    @GET("companies")
    Single<CompanyResult> searchCompany(@Query("search") String search, @Query("geo") String geo,
                                        @Query("industry_id") long[] industryIds);
}
