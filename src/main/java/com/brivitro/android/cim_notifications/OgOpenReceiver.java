/*
 * Handles a broadcast sent when a notification is tapped. It records the click, then opens the URI
 * held in the data extra as a view intent in a new task.
 */
package com.brivitro.android.cim_notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class OgOpenReceiver extends BroadcastReceiver {

    public static final String ARG_DATA = "data";

    @Inject
    CimTrackerEventClient cimTrackerEventClient;
    @Inject
    Mixpanel mixpanel;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the data extra the receiver returns before injection, so nothing is tracked or
        // opened and the injected fields stay unset.
        if(!intent.hasExtra(ARG_DATA))
            return;

        AndroidInjection.inject(this, context);

        // tracking
        if(intent.getBooleanExtra("com.brivitro.android.FromPushNotification", false)) {
            mixpanel.trackUserEvent("push.notification.click", "deeplink", intent.getStringExtra("com.brivitro.android.TrackingUrl"), "term", intent.getStringExtra("com.brivitro.android.TrackingTerm"));
        } else if(intent.getBooleanExtra("com.brivitro.android.FromGeoNotification", false)) {
            mixpanel.trackUserEvent("geopush.notification.click", "deeplink", intent.getStringExtra("com.brivitro.android.SearchUrl"), "term", intent.getStringExtra("com.brivitro.android.TrackingTerm"));
        }
        Helper.trackNotificationClick(intent, cimTrackerEventClient);

        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.setData(Uri.parse(intent.getStringExtra(ARG_DATA)));
        // A receiver's context is not an activity, so starting an activity from it needs this
        // flag.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }
}
