/*
 * Receives the geo notification alarm broadcast and shows it as a local notification. It picks the
 * tap target: ResultViewActivity by default, or OgOpenReceiver with the URL as "data" when the
 * URL's ogOpen parameter is "external". It copies all incoming extras onto that target. A delete
 * intent for NotificationDeletedReceiver carries the tracking term and a URL chosen by whether the
 * extras mark a push or a geo origin.
 */
package com.brivitro.android.cim_geo;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivitro.android.cim_notifications.LocalNotificationHelper;
import com.brivitro.android.cim_notifications.OgOpenReceiver;
import com.brivitro.android.receiver.NotificationDeletedReceiver;
import com.brivitro.android.webview.ResultViewActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class TimeAlarm extends BroadcastReceiver {
    @Inject
    LocalNotificationHelper localNotificationHelper;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Must run before showNotification, which uses the injected localNotificationHelper.
        AndroidInjection.inject(this, context);

        String searchUrl = intent.getStringExtra("com.brivitro.android.SearchUrl");
        Intent newIntent = new Intent(context, ResultViewActivity.class);
        if (searchUrl != null) {
            Uri uri = Uri.parse(searchUrl);
            // getQueryParameter throws on opaque URIs, so those are treated as having no ogOpen
            // and open ResultViewActivity.
            String ogOpen = uri.isHierarchical() ? uri.getQueryParameter("ogOpen") : null;

            if (ogOpen != null && ogOpen.equals("external")) {
                newIntent = new Intent(context, OgOpenReceiver.class);
                newIntent.putExtra("data", searchUrl);
            }
        }
        // Copies every extra, including the origin flags and TrackingTerm, which showNotification
        // reads back from the new intent.
        newIntent.putExtras(intent.getExtras());

        showNotification(intent, newIntent, context);
    }

    private void showNotification(Intent receiverIntent, Intent intent, Context context) {
        String title = receiverIntent.getStringExtra("barcode.intent.extra.NOTIFICATION_TITLE");
        String message = receiverIntent.getStringExtra("barcode.intent.extra.NOTIFICATION_MESSAGE");

        final Intent deletedIntent = new Intent(context, NotificationDeletedReceiver.class);
        deletedIntent.putExtra("term", intent.getStringExtra("com.brivitro.android.TrackingTerm"));

        // The push check comes first; intents from MessageDeliveryHelper carry only
        // FromGeoNotification, so they take the second branch and report SearchUrl. With neither
        // flag, the delete intent carries only the term.
        if (intent.getBooleanExtra("com.brivitro.android.FromPushNotification", false)) {
            deletedIntent.putExtra("com.brivitro.android.FromPushNotification", true);
            deletedIntent.putExtra("url", intent.getStringExtra("com.brivitro.android.TrackingUrl"));
        } else if (intent.getBooleanExtra("com.brivitro.android.FromGeoNotification", false)) {
            deletedIntent.putExtra("com.brivitro.android.FromGeoNotification", true);
            deletedIntent.putExtra("url", intent.getStringExtra("com.brivitro.android.SearchUrl"));
        }

        // The message is passed twice, and the delete PendingIntent is built only when the helper
        // supplies a request code, with flags 0.
        localNotificationHelper.showLocalNotification(title, message, message, null, null, intent,
                requestCode -> PendingIntent.getBroadcast(context, requestCode, deletedIntent, 0)
        );
    }
}
