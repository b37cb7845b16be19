/*
 * Retries sending queued trackings through the GCM task scheduler. schedule() registers one
 * persisted one-off task under a fixed tag. That task runs within 0 to 60 seconds once a network
 * is connected, and it replaces any pending task with the same tag. onRunTask passes the work to
 * FailedTrackingManager.flushTracks and returns its result, where 0 means done and 1 asks
 * GcmNetworkManager to reschedule. onInitializeTasks registers the task again when the scheduler
 * asks for tasks to be set up anew.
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

public class FailedTrackingsSubmissionService extends GcmTaskService {
    private static final String TAG = "com.brivitro.android.tracking.FailedTrackingsSubmissionService";
    private static final long START_DELAY = 0;
    private static final long MAX_DELAY = 60;

    FailedTrackingManager failedTrackingManager;
    Settings settings;

    public static void schedule(Context context) {
        OneoffTask task = new OneoffTask.Builder()
            .setTag(TAG)
            .setService(FailedTrackingsSubmissionService.class)
            .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
            .setPersisted(true)
            .setExecutionWindow(START_DELAY, MAX_DELAY)
            .setUpdateCurrent(true)
            .build();
        GcmNetworkManager.getInstance(context).schedule(task);
    }

    @Override
    public void onCreate() {
        // The fields are filled before anything else in the service runs. onRunTask depends on
        // failedTrackingManager already being set.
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
        return failedTrackingManager.flushTracks();
    }
}
