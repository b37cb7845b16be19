/*
 * Records analytics tracks and gets them uploaded. Each tracking call builds a Track, attaches a
 * session id when the caller requires one, and enqueues it to CimTrackerIntentService as two
 * bundles: settings and track data. After each enqueue, submitEvents checks the local tracks
 * database on an IO thread and flushes through CimTrackerTaskService.flushTracks when old or
 * numerous tracks are waiting. A failing or rescheduled flush falls back to a persisted one-off
 * GcmNetworkManager task built by submitEventsLater. All public trackUserEvent and
 * trackSystemEvent overloads end in the private trackEvent(Track, boolean).
 */
package com.mirinix.cimTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.tracking.SessionManager;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class CimTrackerEventClient {

    /**
     * Passed to TracksDatabase.hasTracksOlderThan; the unit is whatever that method uses.
     */
    private static final int AGE_THRESHOLD = 60;
    /**
     * The count must exceed this value, so exactly 100 stored tracks does not trigger a flush on
     * its own.
     */
    private static final int COUNT_THRESHOLD = 100;

    private final Context context;
    private final TrackerSettingsProviderInterface settingsProvider;
    private final SessionManager sessionManager;
    private final OkHttpClient okHttpClient;

    public CimTrackerEventClient(Context context, TrackerSettingsProviderInterface settingsProvider,
                                 SessionManager sessionManager, OkHttpClient okHttpClient) {
        this.context = Preconditions.checkNotNull(context);
        this.settingsProvider = Preconditions.checkNotNull(settingsProvider);
        this.sessionManager = Preconditions.checkNotNull(sessionManager);
        // Stored as given; it is only used when a flush runs.
        this.okHttpClient = okHttpClient;
    }

    /**
     * The returned Disposable is discarded, so the work cannot be cancelled once started.
     */
    @SuppressLint("CheckResult")
    public void submitEvents() {
        Completable.fromRunnable(() -> {
                    final TracksDatabase db = new TracksDatabase(context);
                    // Either condition makes a flush due, e.g. 101 tracks with none old enough
                    // still flushes.
                    final boolean due = db.hasTracksOlderThan(AGE_THRESHOLD) || db.countTracks() > COUNT_THRESHOLD;
                    // Closed before flushing because flushTracks opens its own TracksDatabase
                    // instance.
                    db.close();
                    if (!due) {
                        Timber.d("Delaying tracks submission until conditions are met");
                        return;
                    }
                    Timber.d("Running tracks submission now now since conditions are met");
                    Bundle tasksArgs = getTracksSubmissionTaskArguments();
                    // RESULT_RESCHEDULE and RESULT_FAILURE both fall back to the scheduled task;
                    // RESULT_SUCCESS needs nothing more.
                    switch (CimTrackerTaskService.flushTracks(context, tasksArgs, okHttpClient)) {
                        case GcmNetworkManager.RESULT_RESCHEDULE:
                        case GcmNetworkManager.RESULT_FAILURE:
                            submitEventsLater();
                            break;
                        case GcmNetworkManager.RESULT_SUCCESS:
                            break;
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, throwable -> {
                    // An exception thrown anywhere in the runnable, including inside flushTracks,
                    // also falls back to the scheduled task.
                    Utils.logThrowable(throwable, "Failed to submit tracks");
                    submitEventsLater();
                });
    }

    /**
     * Same as submitEvents but skips the age and count check, so it flushes whatever is stored.
     */
    @SuppressLint("CheckResult")
    public void submitEventsNow() {
        Completable.fromRunnable(() -> {
                    Timber.d("Running tracks submission now");
                    Bundle tasksArgs = getTracksSubmissionTaskArguments();
                    switch (CimTrackerTaskService.flushTracks(context, tasksArgs, okHttpClient)) {
                        case GcmNetworkManager.RESULT_RESCHEDULE:
                        case GcmNetworkManager.RESULT_FAILURE:
                            submitEventsLater();
                            break;
                        case GcmNetworkManager.RESULT_SUCCESS:
                            break;
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, throwable -> {
                    Utils.logThrowable(throwable, "Failed to submit tracks");
                    submitEventsLater();
                });
    }

    /**
     * The task may run 5 minutes to 1 hour after scheduling, and only with a network connection.
     * It is persisted, and setUpdateCurrent replaces any pending task with the same tag, so
     * repeated calls keep one pending task instead of stacking them.
     */
    public void submitEventsLater() {
        Bundle tasksArgs = getTracksSubmissionTaskArguments();
        OneoffTask trackingTask = new OneoffTask.Builder()
                .setService(CimTrackerTaskService.class)
                .setTag(CimTrackerTaskService.TAG)
                .setExtras(tasksArgs)
                .setExecutionWindow(/* 5min */ 300, /* 1h */ 60 * 60)
                .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                .setPersisted(true)
                .setUpdateCurrent(true)
                .build();

        GcmNetworkManager.getInstance(context).schedule(trackingTask);

        Timber.d("Scheduled task for tracks submission");
    }

    /**
     * Runs flushTracks on the caller's thread, including the blocking network call. The result is
     * only logged, and nothing is rescheduled on failure.
     */
    public void submitEventsImmediately() {
        Bundle tasksArgs = getTracksSubmissionTaskArguments();

        switch (CimTrackerTaskService.flushTracks(context, tasksArgs, okHttpClient)) {
            case GcmNetworkManager.RESULT_SUCCESS:
                Timber.d("Successfully force flushed tracks.");
                break;
            case GcmNetworkManager.RESULT_RESCHEDULE:
                Timber.d("Temporary error while trying to submit tracks, try again.");
                break;
            case GcmNetworkManager.RESULT_FAILURE:
                Timber.d("Failed to force flush tracks!");
                break;
        }
    }

    /**
     * User events pass true, so a session id is always attached before the track is enqueued.
     */
    public void trackUserEvent(
            final String eventName, final String action, final String additional1) {
        trackEvent(eventName, action, additional1, true);
    }

    public void trackUserEvent(
            final String eventName, final String action, final String additional1,
            final Map<String, ?> additional2) {
        trackEvent(eventName, action, additional1, additional2, true);
    }

    public void trackUserEvent(
            final String eventName, final String action, final String additional1,
            final String term, final String additional2) {
        trackEvent(eventName, action, additional1, term, additional2, true);
    }

    public void trackUserEvent(Track track) {
        trackEvent(track, true);
    }

    // system events do not require open session
    public void trackSystemEvent(
            final String eventName, final String action, final String additional1) {
        trackEvent(eventName, action, additional1, false);
    }

    // system events do not require open session
    public void trackSystemEvent(
            final String eventName, final String action, final String additional1,
            final Map<String, ?> additional2) {
        trackEvent(eventName, action, additional1, additional2, false);
    }

    // system events do not require open session
    public void trackSystemEvent(
            final String eventName, final String action, final String additional1,
            final String term, final String additional2) {
        trackEvent(eventName, action, additional1, term, additional2, false);

    }

    // system events do not require open session
    public void trackSystemEvent(
            final String eventName, final String action, final String term,
            final String additional1, final Map<String, ?> additional2) {
        trackEvent(eventName, action, term, additional1, additional2);
    }

    public void trackSystemEvent(Track track) {
        trackEvent(track, false);
    }

    /**
     * Fills term and additional2 with null.
     */
    private void trackEvent(
            final String eventName, final String action, final String additional1,
            boolean openSessionRequired) {
        String additional2 = null;
        String term = null;
        trackEvent(eventName, action, additional1, term, additional2, openSessionRequired);
    }

    /**
     * Always passes false for openSessionRequired.
     */
    private void trackEvent(
            final String eventName, final String action, final String additional1,
            final String term, final Map<String, ?> additional2) {
        trackEvent(eventName, action, additional1, term, hashmapToAdditional2(additional2), false);
    }

    /**
     * Flattens the map into the additional2 string with hashmapToAdditional2.
     */
    private void trackEvent(
            final String eventName, final String action, final String additional1,
            final Map<String, ?> additional2, boolean openSessionRequired) {
        String term = null;
        trackEvent(
                eventName, action, additional1, term, hashmapToAdditional2(additional2),
                openSessionRequired
        );
    }

    private void trackEvent(
            final String eventName, final String action, final String additional1,
            final String term, final String additional2, boolean openSessionRequired) {

        // Fields not set here are left to the TrackBuilder's defaults.
        Track track = new TrackBuilder()
                .setEventName(eventName)
                .setAction(action)
                .setAdditional1(additional1)
                .setTerm(term)
                .setAdditional2(additional2)
                .build();

        trackEvent(track, openSessionRequired);
    }

    @SuppressLint("CheckResult")
    private void trackEvent(Track track, boolean openSessionRequired) {
        // With an open session the current id is used at once. Otherwise the first id emitted by
        // getAllIds() is used, and the track is enqueued only when that Single succeeds.
        if (openSessionRequired) {
            if (sessionManager.isSessionOpened()) {
                track.setSessionId(sessionManager.getId());
                trackEvent(track);
            } else {
                sessionManager.getAllIds().firstOrError()
                        .subscribe(sessionId -> {
                            track.setSessionId(sessionId);
                            trackEvent(track);
                        });
            }
        } else {
            // Enqueued without setting a session id.
            trackEvent(track);
        }
    }

    /**
     * Every enqueue is followed by a threshold check through submitEvents. Because enqueueWork
     * only queues the write, that check may not yet see the track just enqueued.
     */
    private void trackEvent(Track track) {
        Intent trackIntent = new Intent(context, CimTrackerIntentService.class);
        trackIntent.setAction(CimTrackerIntentService.INTENT_ACTION_TRACK_EVENT);
        trackIntent.putExtra(
                CimTrackerIntentService.EXTRA_TRACK_SETTINGS,
                createBundleFromSettingsProvider());
        trackIntent.putExtra(
                CimTrackerIntentService.EXTRA_TRACK_DATA, createTrackDataFromTrack(track));
        CimTrackerIntentService.enqueueWork(context, trackIntent);
        submitEvents();
    }

    /**
     * Read by flushTracks, which returns RESULT_FAILURE when the tracking base URL is empty.
     */
    private Bundle getTracksSubmissionTaskArguments() {
        Bundle taskArgs = new Bundle(3);
        taskArgs.putString(CimTrackerTaskService.ARG_BRAND, settingsProvider.getBrand());
        taskArgs.putString(
                CimTrackerTaskService.ARG_TRACKING_BASE_URL, settingsProvider.getTrackingBaseUrl());
        taskArgs.putString(CimTrackerTaskService.ARG_UUID, settingsProvider.getUuid());
        return taskArgs;
    }

    /**
     * The intent service uses the revision only for tracks that do not already carry one.
     */
    private Bundle createBundleFromSettingsProvider() {
        Bundle displayInfoLogBundle = new Bundle(2);
        displayInfoLogBundle.putBoolean(
                CimTrackerIntentService.DISPLAY_INFO_LOG, settingsProvider.displayInfoLog());
        displayInfoLogBundle.putString(
                CimTrackerIntentService.REVISION, settingsProvider.getRevision());
        return displayInfoLogBundle;
    }

    /**
     * Carries seven string fields; location is not included and is added by the intent service
     * instead.
     */
    private static Bundle createTrackDataFromTrack(Track track) {
        Bundle trackBundle = new Bundle(7);
        trackBundle.putString(CimTrackerIntentService.TRACK_UUID, track.getTrackUuid());
        trackBundle.putString(CimTrackerIntentService.EVENT_NAME, track.getEventName());
        trackBundle.putString(CimTrackerIntentService.ACTION, track.getAction());
        trackBundle.putString(CimTrackerIntentService.ADDITIONAL_1, track.getAdditional1());
        trackBundle.putString(CimTrackerIntentService.ADDITIONAL_2, track.getAdditional2());
        trackBundle.putString(CimTrackerIntentService.TERM, track.getTerm());
        trackBundle.putString(CimTrackerIntentService.SESSION_ID, track.getSessionId());
        return trackBundle;
    }

    /**
     * Joins entries as key:value pairs separated by commas, e.g. {a=1, b=x} gives "a:1,b:x". The
     * order follows the map's key iteration, and a null value becomes "null".
     */
    private static String hashmapToAdditional2(final Map<String, ?> map) {
        //todo: check dictionary is proper json map object: ["key" : "value", "list" : ["a","b"]]
        if (map != null && map.size() != 0) {
            List<String> additional2List = new ArrayList<>(map.size());
            for (String key : map.keySet()) {
                additional2List.add(key + ":" + map.get(key));
            }

            return TextUtils.join(",", additional2List);
        }
        // A null or empty map gives an empty string, never null.
        return "";
    }
}
