/*
 * Keeps a daily background refresh of geo definitions scheduled with the Google Play services GCM
 * network manager. scheduleTask registers a persisted periodic task that waits for a connected
 * network, onInitializeTasks registers it again, and cancelTask removes it by the same TAG. When
 * the task runs, onRunTask asks for a reschedule until the framework is set up; otherwise it
 * starts loadDefinitions and reports success.
 */
package com.mirinix.geocampaignframework;

import android.content.Context;

import com.mirinix.geocampaignframework.internal.FrameworkState;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.PeriodicTask;
import com.google.android.gms.gcm.TaskParams;

public class GeoFetchTaskService extends GcmTaskService {

    private static final String TAG = "com.brivitro.android.geo.GeoFetchTaskService";

    public GeoFetchTaskService() {
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        if (!FrameworkState.isSetup()) {
            return GcmNetworkManager.RESULT_RESCHEDULE;
        }
        
        FrameworkState.instance().getDefinitionsUpdater().loadDefinitions("scheduled_fetch");
        
        return GcmNetworkManager.RESULT_SUCCESS;
    }


    @Override
    public void onInitializeTasks() {
        super.onInitializeTasks();
        scheduleTask(getApplicationContext());
    }

    public static void scheduleTask(Context context) {
        // PeriodicTask periods are given in seconds, so 86400 is one day.
        long ONE_DAY_INTERVAL = 86400L;

        PeriodicTask task = new PeriodicTask.Builder()
                .setTag(TAG)
                .setService(GeoFetchTaskService.class)
                .setPeriod(ONE_DAY_INTERVAL)
                .setRequiredNetwork(PeriodicTask.NETWORK_STATE_CONNECTED)
                .setPersisted(true)
                .setUpdateCurrent(true)
                .build();

        GcmNetworkManager.getInstance(context).schedule(task);
    }

    public static void cancelTask(Context context) {
        GcmNetworkManager.getInstance(context).cancelTask(TAG, GeoFetchTaskService.class);
    }
}
