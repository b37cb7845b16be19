/*
 * Static utilities for the framework: distance between coordinates, per-action push dates kept in
 * the framework's shared prefs, and checks for opt-in, fine-location permission and Play services.
 * The opt-in check and the push-date read give false or null while FrameworkState is not set up,
 * rather than throwing.
 */
package com.mirinix.geocampaignframework.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mirinix.geocampaignframework.Geo;
import com.mirinix.geocampaignframework.GeoAction;

import java.util.Date;

/**
 * Small helpers of the framework.
 */
public final class Helper {

    /**
     * The action id is appended, e.g. id 42 gives "action_push_date_42".
     */
    private static final String PREF_ACTION_PUSH_DATE = "action_push_date_";

    private Helper() {
    }

    /**
     * Distance in metres between two coordinates.
     */
    public static double calculateDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        float[] result = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, result);
        // distanceBetween writes the distance into the first slot of the array.
        return result[0];
    }

    /**
     * When the action was received, null if it never was.
     */
    public static Date getActionPushDate(GeoAction action) {
        // Without setup there is no context to read prefs with, so null; a stored 0 also reads as
        // never.
        if (action.getId() == null || !FrameworkState.isSetup()) {
            return null;
        }
        long ts = Geo.prefs(FrameworkState.instance().getContext()).getLong(PREF_ACTION_PUSH_DATE + action.getId(), 0);
        return ts == 0 ? null : new Date(ts);
    }

    static void setActionPushDate(Context context, GeoAction action, Date date) {
        if (action.getId() != null) {
            Geo.prefs(context).edit().putLong(PREF_ACTION_PUSH_DATE + action.getId(), date.getTime()).apply();
        }
    }

    public static boolean hasOptedIn() {
        // Short-circuits to false before Geo.instance() is called when nothing is set up.
        return FrameworkState.isSetup() && Geo.instance().hasOptedIn();
    }

    public static boolean hasLocationPermission(Context context) {
        // Only fine location counts; coarse permission alone gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
