package com.mirinix.geocampaignframework.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

/**
 * The device's last known location from the fused location provider; blocking, so off the main
 * thread. Null without permission, Play services or a known location.
 */
public class GooglePlayServicesLocator {

    private static final long TIMEOUT_SECONDS = 10;

    private final Context context;

    public GooglePlayServicesLocator(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public Location locate() {
        if (!Helper.hasLocationPermission(context) || !Helper.isGooglePlayServicesAvailable(context)) {
            return null;
        }
        try {
            return Tasks.await(LocationServices.getFusedLocationProviderClient(context).getLastLocation(),
                    TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.d("GooglePlayServicesLocator", "no location: " + e);
            return null;
        }
    }
}
