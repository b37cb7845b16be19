/*
 * Builds and posts a local notification, then records that it was shown. showLocalNotification
 * hands the title, text, image URLs, tap intent and delete-intent callback to a
 * CimNotificationBuilder, and posts the result through the system NotificationManager under the
 * builder's id. It then reads tracking extras from the tap intent and sends a shown event to
 * Mixpanel and to the CIM tracker. Helper and OgOpenReceiver read the same extras again when the
 * notification is tapped.
 */
package com.brivitro.android.cim_notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.R;
import com.brivitro.android.tracking.Mixpanel;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class LocalNotificationHelper {

    private static final String TAG = "LocalNotifHelper: ";
    private final Context context;
    private final OkHttpClient okHttpClient;
    private final Mixpanel mixpanel;
    private final CimTrackerEventClient cimTrackerEventClient;

    public LocalNotificationHelper(Context context,
                                   OkHttpClient okHttpClient,
                                   Mixpanel mixpanel,
                                   CimTrackerEventClient cimTrackerEventClient) {
        this.context = context;
        this.okHttpClient = okHttpClient;
        this.mixpanel = mixpanel;
        this.cimTrackerEventClient = cimTrackerEventClient;
    }

    public void showLocalNotification(String title,
                                      String ticker,
                                      String message,
                                      String largeIconUrl,
                                      String image,
                                      Intent destinationIntent,
                                      CimNotificationBuilder.OnBuildDeleteIntent deleteIntent) {
        // With no tap intent nothing is posted or tracked; the call logs a warning and returns.
        if (destinationIntent == null) {
            Timber.w("%s Missing destinationIntent", TAG);
            return;
        }

        // Only the title gets a default, the app name; any other null argument goes to the builder
        // unchanged.
        if (title == null) {
            title = context.getString(R.string.app_name);
        }

        CimNotificationBuilder notificationBuilder = new CimNotificationBuilder(context, okHttpClient)
                .setTitle(title)
                .setTicker(ticker)
                .setBigPictureUrl(image)
                .setMessage(message)
                .setContentIntent(destinationIntent)
                .setDeleteIntent(deleteIntent)
                .setLargeIconUrl(largeIconUrl);
        Notification notification = notificationBuilder.build();
        // The id comes from the builder, and NotificationManager.notify replaces any notification
        // already shown with the same id.
        showNotification(context, notificationBuilder.getNotificationId(), notification);

        // tracking
        String term = destinationIntent.getStringExtra("com.brivitro.android.TrackingTerm");
        String add1 = destinationIntent.getStringExtra("com.brivitro.android.TrackingAdd1");
        String add2 = destinationIntent.getStringExtra("com.brivitro.android.TrackingAdd2");

        // The push flag is checked first, so an intent flagged as both is tracked only as push,
        // and with neither flag the notification is shown but not tracked. Geo notifications log
        // SearchUrl as the deeplink in place of TrackingUrl.
        if (destinationIntent.getBooleanExtra("com.brivitro.android.FromPushNotification", false)) {
            String url = destinationIntent.getStringExtra("com.brivitro.android.TrackingUrl");
            mixpanel.trackSystemEvent("push.notification.create", "deeplink", url, "term", term);
            // The CIM arguments use the same order as the click event in Helper: the Add1 extra,
            // then the term, then Add2.
            cimTrackerEventClient.trackSystemEvent("NOTIF_APN", "SHOWN", add1, term, add2);
        } else if (destinationIntent.getBooleanExtra("com.brivitro.android.FromGeoNotification", false)) {
            String url = destinationIntent.getStringExtra("com.brivitro.android.SearchUrl");
            mixpanel.trackSystemEvent("geopush.notification.create", "deeplink", url, "term", term);
            cimTrackerEventClient.trackSystemEvent("NOTIF_GEO", "SHOWN", add1, term, add2);
        }
    }

    private static void showNotification(Context context, int id, Notification notification) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
