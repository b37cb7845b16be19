/*
 * Drains stored trackings in the background. schedule registers a one-off GcmNetworkManager task
 * that needs a connected network, survives reboots and replaces any pending task with the same
 * tag. onRunTask returns flushPendingTracks' result directly, so 0 reports success and 1 asks
 * GcmNetworkManager to reschedule. onInitializeTasks registers the task again when tasks must be
 * re-created.
 */
package com.brivitro.android.tracking;

import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.gcm.TaskParams;
import com.brivitro.android.App;
import com.brivitro.android.misc.Settings;

import javax.inject.Inject;

public class TrackingsSubmissionService extends GcmTaskService {
    /**
     * The execution window is in seconds: earliest 10, latest 600.
     */
    private static final long START_DELAY = 10L;
    private static final long MAX_DELAY = START_DELAY * 60;
    private static final String TAG = "com.brivitro.android.tracking.TrackingsSubmissionService";

    @Inject
    Settings settings;
    @Inject
    TrackingManager trackingManager;

    public static void schedule(Context context) {
        OneoffTask task = new OneoffTask.Builder()
                .setTag(TAG)
                .setService(TrackingsSubmissionService.class)
                .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                .setPersisted(true)
                .setExecutionWindow(START_DELAY, MAX_DELAY)
                .setUpdateCurrent(true)
                .build();

        GcmNetworkManager
                .getInstance(context)
                .schedule(task);
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate sets trackingManager before any task can run.
        App.injectService(this);
        super.onCreate();
    }

    @Override
    public void onInitializeTasks() {
        super.onInitializeTasks();
        schedule(getApplicationContext());
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        return trackingManager.flushPendingTracks();
    }

}
