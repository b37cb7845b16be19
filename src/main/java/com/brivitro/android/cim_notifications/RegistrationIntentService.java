/*
 * Runs token registration as queued background work. enqueue schedules a job for this service, and
 * onHandleWork injects the FcmManager, then requests the current Firebase instance ID. A success
 * listener passes on any non-empty token. The worker waits on the task, so the job keeps running
 * until the request finishes or fails.
 */
package com.brivitro.android.cim_notifications;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.brivitro.android.App;
import com.brivitro.android.components.CimBackendScope;

import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Fetches the FCM token and hands it to the FcmManager and to AppsFlyer.
 */
public class RegistrationIntentService extends JobIntentService {
    /**
     * JobIntentService needs one fixed job id for all work queued to this class.
     */
    private static final int JOB_ID = 3000;

    @CimBackendScope
    @Inject FcmManager fcmManager;

    public static void enqueue(Context context) {
        enqueueWork(context, new Intent(context, RegistrationIntentService.class));
    }

    public static void enqueueWork(Context context, @NonNull Intent work) {
        enqueueWork(context, RegistrationIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Injection must come first, because the success listener uses fcmManager.
        App.injectService(this);
        onHandleIntent(intent);
    }

    private void onHandleIntent(Intent intent) {
        Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();

        task.addOnSuccessListener(result -> {
            String token = result.getToken();

            if (!TextUtils.isEmpty(token)) {
                fcmManager.storeFCMToken(token);

                AppsFlyerLib.getInstance().updateServerUninstallToken(RegistrationIntentService.this, token);
                Timber.i("FCM Registration Token: %s", token);
            }
        });

        try {
            // Blocks this background worker until the task completes. A failure or interruption is
            // only logged at debug level and not retried here.
            Tasks.await(task);
        } catch (ExecutionException | InterruptedException e) {
            Timber.d(e, "Failed to fetch FCM token");
        }
    }
}
