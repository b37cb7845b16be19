/*
 * Receives geofence transition broadcasts and hands each one to a new background thread. That
 * thread decodes the GeofencingEvent and passes the request ids of the triggering fences to the
 * framework's transition handler. Dwell transitions are handled as region entries. Exit
 * transitions call handleExitRegion for every fence and reload definitions once if any call
 * returned true. Nothing is done until FrameworkState reports that it is set up.
 */
package com.mirinix.geocampaignframework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mirinix.geocampaignframework.internal.FrameworkState;
import com.mirinix.geocampaignframework.internal.GeofenceTransitionHandler;
import com.mirinix.geocampaignframework.internal.Logger;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

/**
 * Receives geofence transitions and passes them on to the transition handler.
 */
public class GeoFenceReceiver extends  BroadcastReceiver {
    /**
     * onReceive returns as soon as the thread is started, so the event is processed outside the
     * receiver's main-thread call.
     */
    @Override
    public void onReceive(Context context, final Intent intent) {
        // Handle the transition on a separate thread
        new Thread(new TransitionRunnable(context, intent)).start();
    }

    static class TransitionRunnable implements  Runnable {

        public TransitionRunnable(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        final Context context;
        final Intent intent;

        @Override
        public void run() {

            // Lowers this worker thread's priority, since the handling is background work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            // The settings and the handler both come from FrameworkState, so without setup the
            // event is dropped.
            if (!FrameworkState.isSetup()) {
                return;
            }

            if (hasLogging()) {
                Logger.d("GeoFenceReceiver", "app_start in GeoFenceReceiver.onReceive");
            }

            // An event with an error is only logged with its code, and no fence is dispatched.
            final GeofencingEvent event = GeofencingEvent.fromIntent(intent);
            // Check if there was an error
            if (event.hasError()) {
                int errorCode = event.getErrorCode();
                Logger.e("GCFTransitionIntentSvc", "Location Services error: " + errorCode);
            } else {
                // Dispatch by transition type
                int transition = event.getGeofenceTransition();
                switch (transition) {
                    // Dwell is the transition treated as entering a region, which matches the
                    // dwell initial trigger GeoFenceService registers with. Each triggering fence
                    // is passed on by its request id.
                    case Geofence.GEOFENCE_TRANSITION_DWELL:
                        final GeofenceTransitionHandler handler = FrameworkState.instance().getTransitionHandler();
                        final List<Geofence> geofences = event.getTriggeringGeofences();
                        for(final Geofence geofence : geofences) {
                            final String requestId = geofence.getRequestId();
                            Logger.d("GCFTransitionIntentSvc", "got transition enter from Region " + requestId);
                            handler.handleEnterRegion(requestId);
                        }
                        break;
                    case Geofence.GEOFENCE_TRANSITION_EXIT:

                        final GeofenceTransitionHandler exitHandler = FrameworkState.instance().getTransitionHandler();
                        final List<Geofence> exitFences = event.getTriggeringGeofences();

                        // Collects the results so that several exits in one event cause at most
                        // one definitions reload.
                        boolean reloadConditions = false;
                        for(final Geofence geofence : exitFences) {
                            final String requestId = geofence.getRequestId();
                            if(exitHandler.handleExitRegion(requestId)) {
                                reloadConditions = true;
                            }
                        }

                        if(reloadConditions) {
                            FrameworkState.instance().getDefinitionsUpdater().loadDefinitions("GEOFENCE_TRANSITION_EXIT");
                        }

                        break;
                    // Any other transition, a plain enter included, reaches this branch and is
                    // only logged.
                    default:
                        // Log the error
                        Log.e("GCFTransitionIntentSvc", "Geofence transition error: "
                                + Integer.toString(transition));
                }
            }

        }
    }

    /**
     * Reads FrameworkState.instance(), so it is only called after the isSetup check in run().
     */
    private static boolean hasLogging() {
        return FrameworkState.instance().getSettingsProvider().displayInfoLog();
    }
}
