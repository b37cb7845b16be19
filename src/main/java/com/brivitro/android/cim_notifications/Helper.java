/*
 * Records a CIM tracker user event when an intent was opened from a push or geo notification,
 * using the tracking extras that the notification carried.
 */
package com.brivitro.android.cim_notifications;

import android.content.Intent;
import android.text.TextUtils;

import com.mirinix.cimTracker.CimTrackerEventClient;

public final class Helper {
    private Helper() {
    }

    public static void trackNotificationClick(Intent intent, CimTrackerEventClient client) {
        boolean isFromCimNotification = intent.getBooleanExtra("com.brivitro.android.FromPushNotification", false) || intent.getBooleanExtra("com.brivitro.android.FromGeoNotification", false);

        if (isFromCimNotification) {
            String type = intent.getStringExtra("com.brivitro.android.TrackingType");
            String id = intent.getStringExtra("com.brivitro.android.TrackingAdd1");
            String custom = intent.getStringExtra("com.brivitro.android.TrackingAdd2");
            String value = intent.getStringExtra("com.brivitro.android.TrackingTerm");
            // A missing or empty type skips tracking; the other extras may be null and are passed
            // as they are, with the second argument always an empty string.
            if (!TextUtils.isEmpty(type)) {
                client.trackUserEvent(type, "", id, value, custom);
            }
        }
    }
}
