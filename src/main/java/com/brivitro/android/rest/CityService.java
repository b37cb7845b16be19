/*
 * Retrofit calls that look up one city by id, the nearest city to a location, or the cities
 * matching a search text.
 */
package com.brivitro.android.rest;

import com.brivitro.android.entity.City;
import com.brivitro.android.entity.CityResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Cities of the offer API (XML).
 */
public interface CityService {

    @GET("cities/{id}")
    Single<City> getCityByIdSingle(@Path("id") Long id);

    /**
     * Sorting by distance with the fixed limit 0,1 returns only the single nearest city to geo.
     */
    @GET("cities?sort=distance&limit=0,1")
    Single<CityResult> getCityByLocationSingle(@Query("country") String country, @Query("geo") String geo);

    @GET("cities")
    Single<CityResult> searchCities(@Query("search") String search);
}
