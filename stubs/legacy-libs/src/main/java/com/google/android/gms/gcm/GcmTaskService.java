// Stand-in for play-services-gcm's GcmTaskService (the library is not served): only the members the
// older version calls. Written from its callers. Each ACTION_TASK_READY start runs onRunTask on a
// background thread and reports the result to GcmNetworkManager (reschedule, next period).
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each ACTION_TASK_READY start on one background thread, reports the result to
 * GcmNetworkManager and stops once nothing is running. Nothing in this stub calls
 * onInitializeTasks, which the library calls after Google Play services or the app is updated.
 */
public abstract class GcmTaskService extends Service {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int running;

    public abstract int onRunTask(TaskParams params);

    public void onInitializeTasks() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !GcmNetworkManager.ACTION_TASK_READY.equals(intent.getAction())) {
            stopSelfIfIdle(startId);
            return START_NOT_STICKY;
        }
        final String tag = intent.getStringExtra(GcmNetworkManager.EXTRA_TAG);
        final Bundle extras = intent.getBundleExtra(GcmNetworkManager.EXTRA_EXTRAS);
        synchronized (this) {
            running++;
        }
        executor.execute(() -> {
            int result = GcmNetworkManager.RESULT_FAILURE;
            try {
                result = onRunTask(new TaskParams(tag, extras != null ? extras : new Bundle()));
            } finally {
                GcmNetworkManager.getInstance(this).onRunFinished(getClass().getName(), tag, result);
                synchronized (this) {
                    running--;
                }
                stopSelfIfIdle(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private synchronized void stopSelfIfIdle(int startId) {
        if (running == 0) {
            stopSelf(startId);
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
