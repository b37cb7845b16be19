/*
 * Records user interactions with brochures, products, stores and companies as Tracking entries and
 * sends them through TrackingService, and for the clicks of most item kinds also reports AppsFlyer
 * events and requests the item's tracking-bug URLs. Each Tracking gets a random UUID, the visitor
 * id, a client string and screen metrics built once and reused, and the last known location if
 * there is one. Sends run on the io scheduler, and a failed send goes to TrackingsDatabase through
 * queue, which then asks the OnSubmissionListener to submit. flushPendingTracks later posts stored
 * entries in batches to the trackings/collection endpoint. Impressions are buffered in memory and
 * sent ten at a time, while brochure page shows are timed with a SessionTimer from startShow to
 * finishCurrentBrochurePageShow.
 */
package com.brivitro.android.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.appsflyer.AppsFlyerLib;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.google.firebase.appindexing.AndroidAppUri;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.Trackable;
import com.brivitro.android.entity.Tracking;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.TrackingService;
import com.brivitro.android.storage.TrackingsDatabase;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.UnrepeatableRequestBody;

import okio.BufferedSink;

import timber.log.Timber;

public class TrackingManager {
    /**
     * The {@link Intent}&nbsp;extra field for an app's referrer.
     */
    /*package*/ static final String INTENT_EXTRA_REFERRER_NAME = "android.intent.extra.REFERRER_NAME";
    /**
     * Scheme a referrer URI must have before its package name is compared with the crawler
     * package.
     */
    private static final String ANDROID_APP_URI = "android-app";
    private static final String GOOGLE_CRAWLER_PACKAGE_NAME = "com.google.appcrawler";
    /**
     * Token in tracking-bug URLs that sendTrackingBugs replaces with the current time in
     * milliseconds, so each request URL differs.
     */
    private static final String CACHEBUSTER_PLACEHOLDER = "%%CACHEBUSTER%%";
    /**
     * Fields are OS release, API level, upper-cased manufacturer, model, app version name and
     * version code, e.g. "Android 9 (API 28); MAKER M1; 2.3 (230)".
     */
    private static final String FORMAT_CLIENT = "Android %s (API %d); %s %s; %s (%d)";
    /*package*/ static final int MAX_TRACKING_SUBMISSION_ATTEMPTS = 10;
    /*package*/ static final int MAX_PENDING_IMPRESSION_TRACKS = 10;
    /**
     * Most stored trackings read and posted by one flushPendingTracks call; a larger backlog needs
     * further runs, which it signals by returning 1.
     */
    private static final int BATCH_SIZE = 500;
    private final Context context;
    private final String marktjagdIoBaseUri;
    private final AppsFlyerLib appsFlyer;
    private final LocationManager locationManager;
    private final OkHttpClient httpClient;
    private final OkHttpClient marktjagdIoOkHttpClient;
    private final SessionTimer brochurePageViewTimer;
    private final TrackingService trackingService;
    /**
     * Stamped on every tracking built here and passed along when stored trackings are read for a
     * flush.
     */
    private final String visitorId;
    private final TrackingsDatabase database;
    private final OnSubmissionListener onSubmissionListener;
    /**
     * Impressions held until ten accumulate or persistPendingImpressions stores them; only touched
     * from the synchronized methods.
     */
    private final List<Tracking> pendingImpressions = new LinkedList<>();
    /**
     * Filled on first use by getClient and reused for all later trackings.
     */
    private String client;
    private Tracking.Screen screen;
    private final Settings settings;
    /**
     * Set only by disableIfCalledByGoogleCrawler; nothing in this class resets it otherwise.
     */
    private boolean isDisabled = false;
    private final Toggles toggles;
    /**
     * Duplicate of the last finished page show, kept so resumeOrStartPreviousBrochurePageShow can
     * time the same page again.
     */
    private Tracking previousBrochurePageView;
    /**
     * Page show being timed; non-null from startShow or a resume until
     * finishCurrentBrochurePageShow sends it.
     */
    private Tracking currentBrochurePageView;

    /**
     * Only stores collaborators; client and screen are computed later, on the first tracking that
     * needs them.
     */
    public TrackingManager(
            Context context,
            String visitorId,
            String marktjagdIoBaseUri,
            TrackingsDatabase database,
            AppsFlyerLib appsFlyer,
            LocationManager locationManager,
            OkHttpClient httpClient,
            OkHttpClient marktjagdIoOkHttpClient,
            TrackingService trackingService,
            Settings settings,
            Toggles toggles,
            SessionTimer brochurePageViewTimer,
            OnSubmissionListener onSubmissionListener) {
        this.context = context;
        this.visitorId = visitorId;
        this.marktjagdIoBaseUri = marktjagdIoBaseUri;
        this.database = database;
        this.appsFlyer = appsFlyer;
        this.locationManager = locationManager;
        this.httpClient = httpClient;
        this.trackingService = trackingService;
        this.marktjagdIoOkHttpClient = marktjagdIoOkHttpClient;
        this.settings = settings;
        this.toggles = toggles;
        this.brochurePageViewTimer = brochurePageViewTimer;
        this.onSubmissionListener = onSubmissionListener;
    }

    /**
     * Disable tracking if called by Googlebot crawler.
     *
     * @param intent the intent which starts the activity
     */
    public void disableIfCalledByGoogleCrawler(Intent intent) {
        // The crawler is recognised only when this extra is an android-app URI whose package is
        // the crawler's.
        final String referrerName = intent.getStringExtra(INTENT_EXTRA_REFERRER_NAME);

        if (referrerName == null)
            return;

        final Uri referrer = Uri.parse(referrerName);

        if (referrer == null || !ANDROID_APP_URI.equals(referrer.getScheme()))
            return;

        // Assigned rather than OR-ed: an android-app referrer from another package clears an
        // earlier disable, while a missing or non-android-app referrer leaves the flag as it was.
        isDisabled = GOOGLE_CRAWLER_PACKAGE_NAME.equals(AndroidAppUri.newAndroidAppUri(referrer).getPackageName());
    }

    /**
     * trackAsync and sendTrackingBugs return at once and do their work on the io scheduler; the
     * brochure's performance value becomes the AppsFlyer revenue.
     */
    public void trackClick(Brochure brochure, CharSequence source, String campaign) {
        if (isDisabled)
            return;

        trackAsync(createTracking(brochure.getTrackingObject(), "click", source, campaign));
        trackAppsFlyerClick("brochure", brochure.getId(), brochure.getCompany().id, brochure.getPerformance());
        sendTrackingBugs(brochure);
    }

    public void trackClick(Product product, CharSequence source, String campaign) {
        if (isDisabled)
            return;

        trackAsync(createTracking(product.getTrackingObject(), "click", source, campaign));
        trackAppsFlyerClick("product", product.getId(), product.getCompany().id, product.getPerformance());
        sendTrackingBugs(product);
    }

    /**
     * Stores report no revenue to AppsFlyer.
     */
    public void trackClick(Store store, CharSequence source, String campaign) {
        if (isDisabled)
            return;

        trackAsync(createTracking(store.getTrackingObject(), "click", source, campaign));
        trackAppsFlyerClick("store", store.getId(), store.getCompany().id, null);
        sendTrackingBugs(store);
    }

    public void trackClick(Company company, CharSequence source, String campaign) {
        // Company clicks additionally need the feature toggle and send no AppsFlyer event.
        if (isDisabled || !toggles.hasCompanyClickTrack())
            return;

        trackAsync(createTracking(company.getTrackingObject(), "click", source, campaign));
        sendTrackingBugs(company);
    }

    public void trackLead(Trackable trackable, CharSequence source, Uri target) {
        if (isDisabled)
            return;

        trackLead(trackable, source, target, null);
    }

    public void trackLead(Trackable trackable, CharSequence source, Uri target, Brochure.PageList.Page page) {
        if (isDisabled)
            return;

        // A lead requires a target; the tracking stores its string form.
        Preconditions.checkNotNull(target);

        Tracking.TrackingObject trackingObject = trackable.getTrackingObject();
        if (page != null) trackingObject.setPage(page);
        trackAsync(createTracking(trackingObject, "lead", source, null, target));
    }

    public void trackInquiry(Trackable trackable, CharSequence source, Uri target) {
        if (isDisabled)
            return;

        Preconditions.checkNotNull(target);

        trackAsync(createTracking(trackable.getTrackingObject(), "inquiry", source, null, target));
    }

    public void startShow(Trackable trackable, CharSequence source, Brochure.PageList.Page page) {
        if (isDisabled)
            return;

        // Only one page show is timed at a time: while the timer runs, a new start is ignored and
        // the current show keeps counting.
        if (brochurePageViewTimer.isRunning())
            return;

        Tracking.TrackingObject trackingObject = trackable.getTrackingObject();
        if (page != null) trackingObject.setPage(page);
        currentBrochurePageView = createTracking(trackingObject, "show", source, null);
        // The duration measured from here is read in finishCurrentBrochurePageShow.
        brochurePageViewTimer.restartTimer();
    }

    public void finishCurrentBrochurePageShow() {
        if (isDisabled)
            return;

        // Requires both a show and a running timer, so a second finish without a new start does
        // nothing.
        if (currentBrochurePageView != null && brochurePageViewTimer.isRunning()) {
            currentBrochurePageView.setDuration(brochurePageViewTimer.getDuration());
            brochurePageViewTimer.stopTimer();

            trackAsync(currentBrochurePageView);
            // The duplicate gets a new UUID and no duration, so a resumed show is sent as its own
            // tracking with its own duration.
            previousBrochurePageView = createTracking(currentBrochurePageView);
            currentBrochurePageView = null;
        }
    }

    public boolean hasBrochurePageShow() {
        return currentBrochurePageView != null;
    }

    public void resumeOrStartPreviousBrochurePageShow() {
        if (isDisabled)
            return;

        // Resuming needs a show that has finished earlier.
        if (previousBrochurePageView == null) {
            timber.log.Timber.e("No previous brochure page show!");
            return;
        }

        // A show already being timed is kept; otherwise the previous page is duplicated again and
        // timing restarts.
        if (!brochurePageViewTimer.isRunning()) {
            currentBrochurePageView = createTracking(previousBrochurePageView);
            brochurePageViewTimer.restartTimer();
        }
    }

    public void trackImpression(Trackable trackable, CharSequence source) {
        if (isDisabled)
            return;

        trackImpression(trackable, source, null);
    }

    @SuppressLint("CheckResult")
    public synchronized void trackImpression(Trackable trackable, CharSequence source, Brochure.PageList.Page page) {
        if (isDisabled)
            return;

        Tracking.TrackingObject trackingObject = trackable.getTrackingObject();
        if (page != null) trackingObject.setPage(page);
        Tracking tracking = createTracking(trackingObject, "impression", source, null);
        // Nothing is sent until the tenth impression: nine calls only add to the list, and the
        // tenth sends all ten in one request.
        pendingImpressions.add(tracking);
        timber.log.Timber.d("Tracking queued: %s", tracking);

        if (pendingImpressions.size() >= MAX_PENDING_IMPRESSION_TRACKS) {
            // Copied and cleared before the asynchronous send, so impressions queued meanwhile
            // start a new batch.
            List<Tracking> trackingsToSend = new ArrayList<>(pendingImpressions);
            pendingImpressions.clear();

            trackingService.track(trackingsToSend)
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> {
                                for (Tracking sentTracking : trackingsToSend) {
                                    timber.log.Timber.d("Tracking sent: %s", sentTracking);
                                }
                            },
                            e -> {
                                Utils.logThrowable(e, "Failed to send trackings");

                                for (Tracking failedTracking : trackingsToSend) {
                                    // Stored one by one, and each queue call asks the listener to
                                    // submit again.
                                    queue(failedTracking);
                                }
                            });
        }
    }

    /**
     * Builds with the four-argument overload and adds the target's string form; a null target
     * leaves it unset.
     */
    private Tracking createTracking(Tracking.TrackingObject trackingObject, String action, CharSequence source, String campaign, Uri target) {
        final Tracking tracking = createTracking(trackingObject, action, source, campaign);
        if (target != null) tracking.setTarget(target.toString());
        return tracking;
    }

    @SuppressLint("CheckResult")
    private void trackAsync(Tracking tracking) {
        trackingService.track(tracking)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> Timber.d("Tracking sent: %s", tracking),
                        e -> {
                            Utils.logThrowable(e, "Failed to send tracking");
                            queue(tracking);
                        });
    }

    /**
     * Location is narrowed from double to float and left unset when no last location is known.
     */
    private Tracking createTracking(Tracking.TrackingObject trackingObject, String action, CharSequence source, String campaign) {
        final Tracking tracking = new Tracking();

        tracking.setUuid(UUID.randomUUID().toString());
        tracking.setTrackingObject(trackingObject);
        tracking.setAction(action);
        tracking.setSource(appendCampaign(source, campaign));
        tracking.setVisitorId(visitorId);
        tracking.setClient(getClient());
        tracking.setScreen(getScreen());

        final UserLocation location = locationManager.getLastLocation();
        if (location != null) {
            tracking.setLongitude((float) location.getLongitude());
            tracking.setLatitude((float) location.getLatitude());
        }

        return tracking;
    }

    /**
     * Copies object, action, source, target, variant and referrer, but takes a new UUID and the
     * current visitor, client, screen and location; duration is not copied.
     */
    private Tracking createTracking(Tracking trackingToDuplicate) {
        final Tracking tracking = new Tracking();

        tracking.setUuid(UUID.randomUUID().toString());
        tracking.setTrackingObject(trackingToDuplicate.getTrackingObject());
        tracking.setAction(trackingToDuplicate.getAction());
        tracking.setSource(trackingToDuplicate.getSource());
        tracking.setTarget(trackingToDuplicate.getTarget());
        tracking.setVariant(trackingToDuplicate.getVariant());
        tracking.setReferrer(trackingToDuplicate.getReferrer());
        tracking.setVisitorId(visitorId);
        tracking.setClient(getClient());
        tracking.setScreen(getScreen());

        final UserLocation location = locationManager.getLastLocation();
        if (location != null) {
            tracking.setLongitude((float) location.getLongitude());
            tracking.setLatitude((float) location.getLatitude());
        }

        return tracking;
    }

    private String getClient() {
        if (client == null) {
            client = generateClient(context);
        }
        return client;
    }

    private static String appendCampaign(CharSequence source, String campaign) {
        // StringBuilder throws on a null source, so every caller must pass one.
        final StringBuilder sourceStringBuilder = new StringBuilder(source);

        if (campaign != null) {
            // e.g. source "home" with campaign "spring" gives "home?campaign=spring"; the campaign
            // is not URL-encoded.
            sourceStringBuilder.append("?campaign=").append(campaign);
        }

        return sourceStringBuilder.toString();
    }

    private String generateClient(Context context) {
        String versionName = null;
        int versionCode = 0;

        // If the package lookup fails, the name stays null and the code 0, so the string ends in
        // "null (0)".
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        // Locale.ENGLISH keeps number formatting the same whatever the device locale.
        return String.format(Locale.ENGLISH, FORMAT_CLIENT,
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT,
                Build.MANUFACTURER.toUpperCase(), Build.MODEL,
                versionName,
                versionCode);
    }

    private Tracking.Screen getScreen() {
        if (screen == null) {
            screen = generateScreen(context);
        }
        return screen;
    }

    /**
     * Width and height come in pixels from the default display, and density is stored as the
     * scale.
     */
    private static Tracking.Screen generateScreen(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        Tracking.Screen screen = new Tracking.Screen();
        screen.setWidth(metrics.widthPixels);
        screen.setHeight(metrics.heightPixels);
        screen.setScale(metrics.density);

        return screen;
    }

    /**
     * Synchronized on the manager, so writes from io-thread error handlers are serialised with the
     * impression methods.
     */
    private synchronized void queue(Tracking tracking) {
        database.insert(tracking);
        Timber.d("Tracking queued: %s", tracking.toString());
        onSubmissionListener.submitPendingTrackings();
    }

    private void sendTrackingBugs(Trackable trackable) {
        // The bug URLs are requested one after another with blocking calls on the io scheduler,
        // and each response is closed at once.
        Completable.fromRunnable(() -> {
            List<String> bugs = trackable.getTrackingBugs();
            if (bugs != null) {
                // One timestamp per call, shared by all of the trackable's bug URLs.
                String cacheBuster = String.valueOf(System.currentTimeMillis());
                for (String trackingBug : bugs) {
                    String bugUrl = trackingBug.replace(CACHEBUSTER_PLACEHOLDER, cacheBuster);
                    Request request = new Request.Builder()
                            .url(bugUrl)
                            .build();

                    // An IOException on one URL is logged and the loop moves on to the next.
                    try {
                        httpClient.newCall(request).execute().close();
                    } catch (IOException e) {
                        Timber.d("Error while tracking BUG: %s", bugUrl);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Two events per click: click_<type>, with revenue when given, and click_sum without revenue.
     */
    private void trackAppsFlyerClick(String contentType, long contentId, long companyId, Float revenue) {
        Map<String, Object> eventValues = new HashMap<>(2);
        eventValues.put("af_content_type", contentType);
        eventValues.put("af_content_id", contentId);
        eventValues.put("company", companyId);

        // Separate copy so revenue goes only into the per-type event.
        Map<String, Object> eventValuesWithRevenue = new HashMap<>(eventValues);

        if (revenue != null) {
            eventValuesWithRevenue.put("af_revenue", revenue);
        }

        appsFlyer.trackEvent(context.getApplicationContext(), "click_" + contentType, eventValuesWithRevenue);
        appsFlyer.trackEvent(context.getApplicationContext(), "click_sum", eventValues);
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    /**
     * Moves queued impressions to the database. The list is emptied afterwards.
     */
    public synchronized void persistPendingImpressions() {
        // Each item goes through queue, so the listener is asked to submit once per impression.
        for (Tracking tracking : pendingImpressions) {
            queue(tracking);
        }
        pendingImpressions.clear();
    }

    /**
     * Flush all pending tracks, if there are any.
     *
     * @return 0 if no tracking items are left to send, 1 if sending has to be retried.
     */
    public int flushPendingTracks() {
        // Blocking network and database work on the calling thread, so it belongs off the main
        // thread. Every call that finds stored trackings counts one attempt before sending.
        if (!hasPendingTracks()) {
            return 0;
        } else {
            removeCorruptedTracking();
        }

        // Reads at most 500 stored trackings, passing along the current visitor id, client and
        // screen.
        final TrackingsDatabase.TrackingList trackings = database.read(
                BATCH_SIZE,
                visitorId,
                getClient(),
                getScreen());

        // TracksBody records storage ids while it serialises, so the removal after a success
        // covers only what was written.
        final TracksBody tracksBody = new TracksBody(trackings);

        final HttpUrl uri = HttpUrl.parse(marktjagdIoBaseUri).newBuilder()
                .addPathSegment("trackings")
                .addPathSegment("collection")
                .build();

        final Request request = new Request.Builder()
                .url(uri)
                .post(tracksBody)
                .build();

        // try-with-resources closes the response on every path.
        try (final Response response = marktjagdIoOkHttpClient.newCall(request).execute()) {

            if (response.isSuccessful()) {
                // Removes entries up to the last written storage id. It returns 1 while more
                // remain: e.g. 1200 stored entries need three successful runs of 500, 500 and 200.
                database.removeUpTo(tracksBody.getHighestSentId());
                Timber.d("Trackings sent: %d", trackings.size());
                // A success resets the counter, so the oldest entry is no longer removed by
                // removeCorruptedTracking.
                resetAttempts();
                return database.isEmpty() ? 0 : 1;
            } else {
                Timber.d("Failed to send trackings, got response code %d", response.code());
                // A non-success response leaves everything stored and asks for a retry.
                return 1;
            }
        } catch (IOException e) {
            Timber.d(e, "Failed to send trackings");
            return 1;
        }
    }

    private boolean hasPendingTracks() {
        return !database.isEmpty();
    }

    /**
     * The counter climbs once per flush attempt until a success resets it. At ten, the oldest
     * stored tracking is deleted and the counter set to nine, so while failures go on, every
     * second attempt deletes one more: 9 becomes 10, then 10 removes one and becomes 9.
     */
    private void removeCorruptedTracking() {
        final int attempts = settings.getInt("TRACKING_SUBMISSION_ATTEMPTS");

        if (attempts >= MAX_TRACKING_SUBMISSION_ATTEMPTS) {
            database.removeOldestTracking();
            settings.setInt("TRACKING_SUBMISSION_ATTEMPTS", MAX_TRACKING_SUBMISSION_ATTEMPTS - 1);
        } else {
            settings.setInt("TRACKING_SUBMISSION_ATTEMPTS", attempts + 1);
        }
    }

    private void resetAttempts() {
        settings.setInt("TRACKING_SUBMISSION_ATTEMPTS", 0);
    }

    /**
     * Called by queue after each stored tracking, so the implementer can arrange a flush.
     */
    public interface OnSubmissionListener {
        void submitPendingTrackings();
    }

    /**
     * Streams the trackings as a JSON array. Being unrepeatable, OkHttp will not resend it on
     * retries or follow-ups, and highestSentId is meaningful only after one write.
     */
    private static class TracksBody extends RequestBody implements UnrepeatableRequestBody {
        private static final MediaType JSON_CONTENT_TYPE = MediaType.parse("application/json; charset=utf-8");
        private final TrackingsDatabase.TrackingList trackings;
        /**
         * Stays 0 if no item is written.
         */
        private long highestSentId = 0;

        public TracksBody(TrackingsDatabase.TrackingList trackings) {
            this.trackings = trackings;
        }

        @Override
        public MediaType contentType() {
            return JSON_CONTENT_TYPE;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Jackson writes to the sink's stream, and LoganSquare's mapper serialises each
            // tracking into it, the true flag wrapping each in its own object.
            JsonFactory jf = new JsonFactory();
            JsonGenerator jg = jf.createGenerator(sink.outputStream());

            jg.writeStartArray();
            for (Tracking trackingItem : trackings) {
                Timber.d("Tracking sent: %s", trackingItem.toString());
                LoganSquare.mapperFor(Tracking.class).serialize(trackingItem, jg, true);
                // Overwritten per item, so it ends as the last written item's id; removeUpTo then
                // covers all sent items only if the list is in ascending storage-id order.
                highestSentId = trackingItem.getStorageId();
            }
            jg.writeEndArray();
            jg.flush();
            jg.close();
        }

        public long getHighestSentId() {
            return highestSentId;
        }
    }
}
