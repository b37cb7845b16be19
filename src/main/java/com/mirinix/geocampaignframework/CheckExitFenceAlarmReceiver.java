package com.mirinix.geocampaignframework;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.mirinix.geocampaignframework.internal.FrameworkState;
import com.mirinix.geocampaignframework.internal.GooglePlayServicesLocator;
import com.mirinix.geocampaignframework.internal.Helper;
import com.mirinix.geocampaignframework.internal.Logger;

import java.util.Locale;

/**
 * Alarm receiver that periodically checks the current location against an exit fence.
 * Once the fence has been left, the definitions are reloaded.
 */
public class CheckExitFenceAlarmReceiver extends BroadcastReceiver {
    private static final String PARAM_EXIT_FENCE_TIMER_LAT = "EXIT_FENCE_TIMER_LAT";
    private static final String PARAM_EXIT_FENCE_TIMER_LON = "EXIT_FENCE_TIMER_LON";
    private static final String PARAM_EXIT_FENCE_TIMER_RADIUS = "EXIT_FENCE_TIMER_RADIUS";
    private static final String REFRESH_SOURCE_EXIT_FENCE_TIMER = "exit_fence_timer";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // locate() is called off the main thread, so the lookup runs in an AsyncTask and onReceive
        // returns at once. The broadcast stays open until the check has run, so the process is
        // kept meanwhile.
        final PendingResult pendingResult = goAsync();
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void[] voids) {
                final GooglePlayServicesLocator locator = new GooglePlayServicesLocator(context);
                final Location location = locator.locate();

                // Without a fix nothing is checked and no new alarm is set, so the periodic check
                // stops here.
                if(location != null) {
                    checkExitFence(context, intent, location);
                }

                pendingResult.finish();
                return null;
            }
        }.execute();
    }

    private void checkExitFence(Context context, Intent intent, Location location) {
        final double lat = intent.getDoubleExtra(PARAM_EXIT_FENCE_TIMER_LAT, -1);
        final double lon = intent.getDoubleExtra(PARAM_EXIT_FENCE_TIMER_LON, -1);
        final float radius = intent.getFloatExtra(PARAM_EXIT_FENCE_TIMER_RADIUS, -1);

        // -1 is the default for a missing extra. If any of the three values is missing, the check
        // ends without rescheduling.
        if(lat == -1 || lon == -1 || radius == -1) {
            return;
        }

        final double distanceMeters = Helper.calculateDistance(location.getLatitude(), location.getLongitude(), lat, lon);

        // We are still inside the fence, recreate the alarm and wait some more
        if(distanceMeters < radius || !FrameworkState.isSetup()) {
            // The alarm is also recreated while the framework is not set up, because the reload
            // branch needs FrameworkState.instance(). Only latitude and longitude are carried into
            // the new alarm.
            Location fenceLocation = new Location("");
            fenceLocation.setLatitude(lat);
            fenceLocation.setLongitude(lon);
            setupExitFenceTimer(context, fenceLocation, radius);
        } else {
            FrameworkState.instance().getDefinitionsUpdater().loadDefinitions(REFRESH_SOURCE_EXIT_FENCE_TIMER);
        }
    }

    /**
     * Sets up the exit fence timer alarm, creates a check delayed based on the radius. Whenever
     * this function is called it will override any previously created alarms.
     */
    public static void setupExitFenceTimer(Context context, Location lastKnownLocation, float radius) {
        // No alarm for radii of 15 km and above; the delay is 15 minutes per 200 m of radius
        if(15000.0F <= radius) {
            return;
        }

        // Math.round gives an int and the multiplication is done in long. For example, 200 m gives
        // 900,000 ms (15 min) and 1,000 m gives 75 min. The 15 km cap keeps the delay below 1,125
        // min.
        final long delayMSec = Math.round(radius) * 900000L / 200L;
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Intent serviceIntent = new Intent(context, CheckExitFenceAlarmReceiver.class);
        serviceIntent.putExtra(PARAM_EXIT_FENCE_TIMER_LAT, lastKnownLocation.getLatitude());
        serviceIntent.putExtra(PARAM_EXIT_FENCE_TIMER_LON, lastKnownLocation.getLongitude());
        serviceIntent.putExtra(PARAM_EXIT_FENCE_TIMER_RADIUS, radius);

        // The target class and request code are always the same, so this replaces the earlier
        // pending intent. Passing it to AlarmManager.set also replaces any earlier alarm, so at
        // most one exit-fence alarm exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Elapsed realtime keeps counting while the device sleeps, ignores wall-clock changes and
        // wakes the device when due.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMSec, pendingIntent);

        if (FrameworkState.isSetup() && FrameworkState.instance().getSettingsProvider().displayInfoLog()) {
            // The minutes are truncated: 100 m gives 450,000 ms, which is logged as 7 min.
            Logger.d("ExitFenceAlarm", String.format(Locale.ENGLISH, "Creating exit-fence alarm, delay: %d min", delayMSec / (60 * 1000)));
        }
    }
}
