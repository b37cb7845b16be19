/*
 * Declares Retrofit endpoints that POST either one Tracking or a TrackingList as the request body;
 * each call completes without returning data.
 */
package com.brivitro.android.rest;

import com.brivitro.android.entity.Tracking;
import com.brivitro.android.entity.TrackingList;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackService {

    @POST("trackings")
    Completable track(@Body Tracking tracking);

    @POST("trackings/collection")
    Completable track(@Body TrackingList tracking);
}
