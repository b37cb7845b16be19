/*
 * Retrofit interface that fetches one user's notifications as a list, emitted once through an
 * RxJava Single.
 */
package com.brivitro.android.rest;

import com.brivitro.android.entity.Notification;

import java.util.List;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The user's notifications feed of the CIM backend (JSON).
 */
public interface CimNotificationsService {

    /**
     * The cacheControl value is sent as the standard Cache-Control header, so each call chooses
     * its own caching.
     */
    @GET("api/notifications")
    Single<List<Notification>> getNotifications(@Query("uuid") String uuid,
                                                @Header("Cache-Control") String cacheControl);
}
