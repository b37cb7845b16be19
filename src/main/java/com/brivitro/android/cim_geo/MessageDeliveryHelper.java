/*
 * Schedules a geo-campaign notification as a wake-up alarm whose broadcast goes to TimeAlarm. The
 * broadcast intent carries the action URL, the notification title and message, a geo-origin flag
 * and tracking extras. TimeAlarm reads these under the same key strings, so a key changed here
 * must change there as well.
 */
package com.brivitro.android.cim_geo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mirinix.geocampaignframework.GeoAction;
import com.mirinix.geocampaignframework.GeoCondition;

import java.util.Date;

public class MessageDeliveryHelper {

    public static void scheduleLocalNotification(Context context, GeoAction action, GeoCondition condition, Date date) {
        // A null push date means "now"; an alarm at or before the current time fires right away.
        if (date == null) {
            date = new Date();
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getBroadcast(context,
                (int) System.currentTimeMillis(), // unique request code, so earlier pending intents are not replaced
                getIntent(context, action, condition, TimeAlarm.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP uses wall-clock time and wakes the device, so the notification can appear
        // while the screen is off.
        am.set(AlarmManager.RTC_WAKEUP, date.getTime(), pi);
    }

    private static Intent getIntent(Context context, GeoAction action, GeoCondition condition, Class<?> clazz) {
        String actionUrl = action.getActionUrl();
        // Example: condition id "c7" and action id 42 give "condition_id:c7,action_id:42".
        String trackingAdd2 = "condition_id:" + condition.getIdExtern() + ",action_id:" + action.getId();

        Intent intent = new Intent(context, clazz);
        intent.setAction("com.brivitro.android.PRODUCTSUMMARY");
        intent.putExtra("com.brivitro.android.SearchUrl", action.getActionUrl());
        // TimeAlarm uses this flag to take its geo branch when building the delete intent.
        intent.putExtra("com.brivitro.android.FromGeoNotification", true);
        intent.putExtra("com.brivitro.android.TrackingType", "NOTIF_GEO_CLICK");
        intent.putExtra("com.brivitro.android.TrackingAdd1", actionUrl);
        intent.putExtra("com.brivitro.android.TrackingAdd2", trackingAdd2);
        intent.putExtra("com.brivitro.android.TrackingTerm", action.getId());
        // Title and message are read back in TimeAlarm.showNotification to fill the notification.
        intent.putExtra("barcode.intent.extra.NOTIFICATION_MESSAGE", action.getMessage());
        intent.putExtra("barcode.intent.extra.NOTIFICATION_TITLE", action.getTitle());
        return intent;
    }

}
