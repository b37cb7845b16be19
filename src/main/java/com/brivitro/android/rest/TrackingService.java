package com.brivitro.android.rest;

import com.brivitro.android.entity.Tracking;

import java.util.List;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Trackings of the offer API, sent as JSON (TrackingManager).
 */
public interface TrackingService {

    @POST("trackings")
    Completable track(@Body Tracking tracking);

    /**
     * A whole batch in one request.
     */
    @POST("trackings/collection")
    Completable track(@Body List<Tracking> trackings);
}
