/*
 * Retrofit calls for the full industry list, the list for a location, and a single industry by id.
 */
package com.brivitro.android.rest;

import com.brivitro.android.entity.Industry;
import com.brivitro.android.entity.IndustryResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Industries of the offer API (XML).
 */
public interface IndustryService {

    @GET("industries")
    Single<IndustryResult> getIndustries();

    /**
     * This is the same endpoint as getIndustries, with the geo query parameter added.
     */
    @GET("industries")
    Single<IndustryResult> getIndustriesByLocation(@Query("geo") String geo);

    /**
     * Returns one Industry rather than an IndustryResult; the id goes into the path.
     */
    @GET("industries/{id}")
    Single<Industry> getIndustryById(@Path("id") long id);
}
