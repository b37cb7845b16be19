/*
 * Replaces the app's registered Play services geofences with the current set from GeofenceBuilder,
 * on the JobIntentService worker thread. Each run first removes the fences registered under the
 * app's transition PendingIntent, blocking on the task with Tasks.await, and adds new ones only if
 * the removal succeeded. A shared-preferences flag records whether fences may still be tied to the
 * older service intent. The first removal therefore targets that intent, and later ones target the
 * broadcast intent that registration uses. Registration is skipped without opt-in or location
 * permission and is capped at 100 fences.
 */
package com.mirinix.geocampaignframework;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.JobIntentService;

import com.mirinix.geocampaignframework.internal.FrameworkState;
import com.mirinix.geocampaignframework.internal.GeofenceBuilder;
import com.mirinix.geocampaignframework.internal.Helper;
import com.mirinix.geocampaignframework.internal.Logger;
import com.mirinix.geocampaignframework.internal.Tracker;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Geofencing registration work via a {@link JobIntentService}.
 * enqueueWork() is the single point of entry to the service.
 */
public class GeoFenceService extends JobIntentService {
    private final static String TAG = "GCF GeoFenceService";

    private static final long CONNECTION_TIMEOUT = 10;
    /**
     * Seconds each Tasks.await call waits for a remove or add task before a TimeoutException.
     */
    private static final long REQUEST_TIMEOUT = 30;

    /**
     * Preference key of the flag that selects which PendingIntent removeGeofences uses.
     */
    private static final String USES_BROADCAST_RECEIVER = "usesBroadcastReceiver";

    /**
     * Matches the Play services limit of 100 active geofences per app; fences beyond it are cut
     * off.
     */
    private static final int MAX_GEOFENCES_TO_REGISTER = 100;
    /**
     * JobIntentService requires the same job id for every enqueue of one service class.
     */
    private static final int JOB_ID = 90000; // unique within this app
    private final Tracker tracker;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context) {
        // An empty intent is enough, since onHandleWork ignores its argument.
        enqueueWork(context, GeoFenceService.class, JOB_ID, new Intent());
    }

    public GeoFenceService() {
        // The tracker is captured at construction, so FrameworkState has to be usable when the
        // system creates the service.
        tracker = FrameworkState.instance().getTracker();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // onHandleWork runs on a background thread, which the blocking Tasks.await calls below
        // require.
        replaceGeofences();
    }

    private void replaceGeofences() {
        // If removal fails, the old fences stay registered and nothing new is added in this run.
        if (removeGeofences()) {
            addGeofences();
        }
    }

    private boolean removeGeofences() {
        final SharedPreferences pref = getSharedPreferences("GeoFenceService", MODE_PRIVATE);
        Boolean usesBroadcastReceiver = pref.getBoolean(USES_BROADCAST_RECEIVER, false); // false until fences have once been removed via the outdated service intent
        // Removing by PendingIntent drops every fence that was registered with an equal
        // PendingIntent.
        final PendingIntent transitionPendingIntent = usesBroadcastReceiver ? createTransitionPendingIntent() : getOutDatedTransitionPendingIntent();
        final GeofencingClient client = LocationServices.getGeofencingClient(this);
        try {
            Task<Void> task = client.removeGeofences(transitionPendingIntent);
            Tasks.await(task, REQUEST_TIMEOUT, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Each failure is tracked and reported as false, which skips addGeofences.
            tracker.trackEvent("ANDROID_PLAY_SERVICE_REMOVE_GEOFENCE_ERROR", "", e.getMessage(), null, null);
            return false;
        } catch (InterruptedException e) {
            tracker.trackEvent("ANDROID_PLAY_SERVICE_REMOVE_GEOFENCE_ERROR", "", e.getMessage(), null, null);
            return false;
        } catch (TimeoutException e) {
            tracker.trackEvent("ANDROID_PLAY_SERVICE_REMOVE_GEOFENCE_ERROR", "", e.getMessage(), null, null);
            return false;
        }

        // The flag flips only after a successful removal, so a failed first removal retries the
        // old intent on the next run.
        if (!usesBroadcastReceiver) {
            // on next run we will use a new mechanism with broadcast receivers
            final SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(USES_BROADCAST_RECEIVER, true).apply();
        }

        return true;
    }

    @SuppressLint("MissingPermission")
    private void addGeofences() {
        // Returning here after removal leaves the app with no fences registered.
        if (!Helper.hasOptedIn() || !Helper.hasLocationPermission(this)) {
            return;
        }

        GeofenceBuilder geofenceBuilder = GeofenceBuilder.getInstance(this);
        List<Geofence> geofences = geofenceBuilder.getAll();

        // An empty set likewise leaves no fences registered after the removal.
        if(geofences.size() == 0) {
            return;
        }

        if (MAX_GEOFENCES_TO_REGISTER < geofences.size()) {
            // For example, 130 fences from the builder give a sublist of the first 100 in list
            // order, and the last 30 are not registered.
            geofences = geofences.subList(0, MAX_GEOFENCES_TO_REGISTER);
        }
        if (FrameworkState.instance().getSettingsProvider().displayInfoLog()) {
            for (Geofence geofence : geofences) {
                Logger.d(TAG, String.format("registering region with id %s, details: %s", geofence.getRequestId(), geofence.toString()));
            }
        }
        GeofencingRequest geofencingRequest = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL).addGeofences(geofences).build();
        PendingIntent pendingIntent = createTransitionPendingIntent();

        // The value stays "success" only if await returned normally. Any exception replaces it
        // with its message, which the log lines below use.
        String status = "success";
        try {
            GeofencingClient client = LocationServices.getGeofencingClient(this);
            Task<Void> task = client.addGeofences(geofencingRequest, pendingIntent);
            Tasks.await(task, REQUEST_TIMEOUT, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            status = e.getMessage();
        } catch (InterruptedException e) {
            status = e.getMessage();
        } catch (TimeoutException e) {
            status = e.getMessage();
        }

        if ("success".equals(status)) {
            Logger.d(TAG, "onAddGeoFenceResult: status: " + status + " fences: " + geofences.size());
        } else {
            Logger.d(TAG, "failure while add fences: " + status + " fences: " + geofences.size());
        }
    }

    /**
     * Rebuilds the PendingIntent of the older service so fences registered with it can be removed.
     * It has to match the original's component and request code 0 for the removal to find them.
     */
    private PendingIntent getOutDatedTransitionPendingIntent() {
        // Explicit intent for the outdated GeoFenceTransitionIntentService
        Intent intent = new Intent().setClassName(this, "com.mirinix.geocampaignframework.GeoFenceTransitionIntentService");

        // FLAG_UPDATE_CURRENT keeps an existing matching pending intent and updates its extras
        return PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createTransitionPendingIntent() {
        // setPackage limits delivery to this app. The same action, package and request code on
        // every call yield an equal PendingIntent, which is what lets removeGeofences find the
        // fences added by addGeofences.
        final Intent intent = new Intent("com.mirinix.geocampaignframework.ACTION_RECEIVE_GEOFENCE");
        intent.setPackage(getPackageName());
        return PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
