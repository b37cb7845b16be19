/*
 * Periodic background job, run through GCM Network Manager, that logs an app-start system event
 * and then pushes queued tracker events and Mixpanel data. setup() schedules it. Play services
 * then creates the service, onCreate injects its dependencies, and onRunTask does the work on each
 * run.
 */
package com.brivitro.android.tracking;

import android.content.Context;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.gcm.TaskParams;
import com.brivitro.android.App;
import com.brivitro.android.misc.DeviceMetadata;
import com.brivitro.android.misc.Settings;

import javax.inject.Inject;

public class HeartbeatService extends GcmTaskService {
    private static final String TAG = "com.brivitro.android.tracking.HeartbeatService";
    /**
     * Period in seconds: 12 * 60 * 60 = 43200, so the task runs about twice a day.
     */
    private static final int PERIOD = 12 * 60 * 60;

    @Inject CimTrackerEventClient trackerEventClient;
    @Inject DeviceMetadata metadata;
    @Inject Mixpanel mixpanel;
    @Inject Settings settings;

    public static void setup(Context context) {
        PeriodicTask.Builder task = new PeriodicTask.Builder()
            .setTag(TAG)
            .setService(HeartbeatService.class)
            .setPeriod(PERIOD)
            .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
            .setPersisted(true)
            .setUpdateCurrent(true);

        // Because of setUpdateCurrent and the fixed tag, calling setup again replaces the existing
        // schedule instead of adding a second task.
        GcmNetworkManager.getInstance(context).schedule(task.build());
    }


    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are set before any task can run.
        App.injectService(this);
        super.onCreate();
    }

    @Override
    public void onInitializeTasks() {
        super.onInitializeTasks();
        // Scheduled tasks can be dropped, for example after an app or Play services update. This
        // callback re-registers the periodic task with the same settings.
        setup(getApplicationContext());
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        trackAppStart();
        submitPendingTracks();
        // Success is reported unconditionally, so a failed submit does not cause GCM to retry this
        // run.
        return GcmNetworkManager.RESULT_SUCCESS;
    }

    private void trackAppStart() {
        final String additional1 = metadata.getAppStartTrackAdditional1();
        final String additional2 = metadata.getAppStartTrackAdditional2();
        trackerEventClient.trackSystemEvent("APP", "START", additional1, null, additional2);
    }

    private void submitPendingTracks() {
        trackerEventClient.submitEventsLater();
        mixpanel.flush();
    }
}
