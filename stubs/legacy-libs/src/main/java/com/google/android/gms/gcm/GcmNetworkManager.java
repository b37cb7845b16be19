// Stand-in for play-services-gcm's GcmNetworkManager (the library is not served): only the members
// the older version calls. Written from its callers. Tasks run in this process: after their delay
// the task's service is started with ACTION_TASK_READY, the tag and the extras; one pending run
// per service and tag.
package com.google.android.gms.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs tasks inside this process: after a task's delay, a main-thread Handler starts its service
 * with ACTION_TASK_READY, the tag and the extras. There is one pending run for each service and
 * tag pair. The required network, persistence, flex and window end are ignored in this stub,
 * unlike play-services-gcm, which schedules through Google Play services and waits for the
 * requested network.
 */
public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    static final String ACTION_TASK_READY = "com.google.android.gms.gcm.ACTION_TASK_READY";
    static final String EXTRA_TAG = "tag";
    static final String EXTRA_EXTRAS = "extras";

    private static GcmNetworkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();

    private GcmNetworkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One per application: a new Application (a new process, or a new test) gets a fresh one. */
    public static synchronized GcmNetworkManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new GcmNetworkManager(app);
        }
        return instance;
    }

    public synchronized void schedule(Task task) {
        String key = key(task.serviceName, task.tag);
        if (pending.containsKey(key) && !task.updateCurrent) {
            return;
        }
        cancel(key);
        tasks.put(key, task);
        post(key, task, task.delaySeconds());
    }

    public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        cancel(key(service.getName(), tag));
        tasks.remove(key(service.getName(), tag));
    }

    public synchronized void cancelAllTasks(Class<? extends GcmTaskService> service) {
        String prefix = service.getName() + "/";
        for (String key : new HashMap<>(tasks).keySet()) {
            if (key.startsWith(prefix)) {
                cancel(key);
                tasks.remove(key);
            }
        }
    }

    /** Called by GcmTaskService after a run. */
    synchronized void onRunFinished(String serviceName, String tag, int result) {
        String key = key(serviceName, tag);
        Task task = tasks.get(key);
        if (task == null || pending.containsKey(key)) {
            return;
        }
        if (task instanceof PeriodicTask) {
            post(key, task, task.delaySeconds());
        } else if (result == RESULT_RESCHEDULE) {
            // A rescheduled one-off task waits a fixed minimum of 30 seconds here, instead of the
            // library's own backoff.
            post(key, task, Math.max(30, task.delaySeconds()));
        } else {
            tasks.remove(key);
        }
    }

    private void post(String key, Task task, long delaySeconds) {
        Runnable run = () -> {
            synchronized (GcmNetworkManager.this) {
                pending.remove(key);
            }
            Intent intent = new Intent(ACTION_TASK_READY)
                    .setComponent(new ComponentName(context, task.serviceName))
                    .putExtra(EXTRA_TAG, task.tag);
            if (task.extras != null) {
                intent.putExtra(EXTRA_EXTRAS, task.extras);
            }
            context.startService(intent);
        };
        pending.put(key, run);
        handler.postDelayed(run, delaySeconds * 1000L);
    }

    private void cancel(String key) {
        Runnable run = pending.remove(key);
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }

    private static String key(String serviceName, String tag) {
        return serviceName + "/" + tag;
    }
}
