package com.brivitro.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * Receiver that catches if a displayed notification has been deleted without action.
 *
 * This is most likely to be triggered by swiping the notification left or right.
 */
public class NotificationDeletedReceiver extends BroadcastReceiver {
    public static final String ARG_URL = "url";
    public static final String ARG_TERM = "term";

    @Inject
    Mixpanel mixpanel;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run first, because mixpanel is null until injected.
        AndroidInjection.inject(this, context);

        // The push flag is tested first, so an intent carrying both flags is tracked only as a
        // push skip. Missing flags default to false, and then no event is sent.
        if (intent.getBooleanExtra("com.brivitro.android.FromPushNotification", false)) {
            // Absent url or term extras arrive as null and are passed on unchanged.
            mixpanel.trackUserEvent("push.notification.skip",
                    "deeplink", intent.getStringExtra(ARG_URL),
                    "term", intent.getStringExtra(ARG_TERM));
        } else if (intent.getBooleanExtra("com.brivitro.android.FromGeoNotification", false)) {
            mixpanel.trackUserEvent("geopush.notification.skip",
                    "deeplink", intent.getStringExtra(ARG_URL),
                    "term", intent.getStringExtra(ARG_TERM));
        }
    }
}
