/*
 * Background worker that stores tracks sent by CimTrackerEventClient. Each work item injects
 * dependencies, opens a TracksDatabase for its own duration, and rebuilds the Track from the
 * intent's data bundle. It adds the device location when permissions allow and fills the revision
 * from the settings bundle when the track has none, then writes the track to the database. The
 * tracksDatabase field is only valid while onHandleWork runs, so onHandleIntent and trackEvent
 * must be reached only from there.
 */
package com.mirinix.cimTracker;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;

import com.brivitro.android.App;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;

import javax.inject.Inject;

import timber.log.Timber;

public class CimTrackerIntentService extends JobIntentService {
    /**
     * Keys 375–387 must match those CimTrackerEventClient writes into the intent extras and
     * bundles.
     */
    public static final String INTENT_ACTION_TRACK_EVENT = "TRACK_EVENT";
    public static final String EXTRA_TRACK_SETTINGS = "TRACK_SETTINGS";
    public static final String EXTRA_TRACK_DATA = "TRACK_DATA";

    public static final String ACTION = "action";
    public static final String ADDITIONAL_1 = "additional1";
    public static final String ADDITIONAL_2 = "additional2";
    public static final String DISPLAY_INFO_LOG = "displayInfoLog";
    public static final String EVENT_NAME = "eventName";
    public static final String REVISION = "revision";
    public static final String TERM = "term";
    public static final String SESSION_ID = "sessionId";
    public static final String TRACK_UUID = "trackUuid";
    /**
     * JobIntentService needs one constant job id for all work enqueued for this class.
     */
    private static final int JOB_ID = 1000;

    @Inject
    LocationManager locationManager;
    @Inject
    Permissions permissions;

    private TracksDatabase tracksDatabase;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, CimTrackerIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Must run before locationManager or permissions are used.
        App.injectService(this);

        Timber.d("mirinix CimTracker %s", VersionInfo.getLibraryVersion());
        // A new database per work item, closed in finally even when handling throws.
        tracksDatabase = new TracksDatabase(this);
        try {
            onHandleIntent(intent);
        } finally {
            tracksDatabase.close();
        }
    }

    private void onHandleIntent(final Intent intent) {
        final Bundle trackSettings = intent.getBundleExtra(EXTRA_TRACK_SETTINGS);

        // Missing settings abort every action, not only the track action.
        if (trackSettings == null) {
            Timber.w("No track settings available from Intent extras, aborting...");
            return;
        }

        // Intents with any other action are ignored without logging.
        if (INTENT_ACTION_TRACK_EVENT.equals(intent.getAction())) {
            final Bundle trackData = intent.getBundleExtra(EXTRA_TRACK_DATA);
            if (trackData == null) {
                Timber.w("No track data available from Intent extras, aborting...");
                return;
            }
            final Track track = createTrackFromExtraData(trackData);
            // Both checks must pass. blockingGet blocks this worker thread until a location
            // arrives, and a RuntimeException only drops the location, so the track is still
            // stored.
            if (permissions.hasLocationPermission() && permissions.hasLocationProvidersEnabled()) {
                try {
                    Location location = locationManager.locate().blockingGet();
                    track.setLocation(location);
                } catch (RuntimeException e) {
                    Timber.d(e, "Couldn't add location to track:");
                }
            }

            // A revision already on the track wins over the one from settings.
            if (track.getRevision() == null) {
                track.setRevision(trackSettings.getString(REVISION));
            }

            trackEvent(track);
        }
    }

    /**
     * Reads the same seven keys that CimTrackerEventClient.createTrackDataFromTrack writes; a
     * missing key gives null.
     */
    private Track createTrackFromExtraData(Bundle trackData) {
        return new TrackBuilder()
                .setTrackUuid(trackData.getString(TRACK_UUID))
                .setEventName(trackData.getString(EVENT_NAME))
                .setAction(trackData.getString(ACTION))
                .setAdditional1(trackData.getString(ADDITIONAL_1))
                .setAdditional2(trackData.getString(ADDITIONAL_2))
                .setTerm(trackData.getString(TERM))
                .setSessionId(trackData.getString(SESSION_ID))
                .build();
    }

    private void trackEvent(final Track track) {
        Timber.d("TRACK: track event : %s, action: %s, add1: %s, term: %s, add2: %s, session_id: %s, location: %s",
                track.getEventName(),
                track.getAction(),
                track.getAdditional1(),
                track.getTerm(),
                track.getAdditional2(),
                track.getSessionId(),
                track.getLocation()
        );
        tracksDatabase.addTrack(track);
    }
}
