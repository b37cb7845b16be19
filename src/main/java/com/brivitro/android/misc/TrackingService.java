/*
 * Records user actions on trackable items (clicks, impressions, timed brochure page views, leads
 * and inquiries) and sends them to a tracking backend off the main thread. The static entry points
 * skip calls from the Google app crawler, pack their arguments into an intent and enqueue it.
 * onHandleWork then dispatches the intent by its action to a handler. Each handler builds a
 * Tracking through createTracking and submits it. The outcome updates the counters in settings,
 * and failed trackings go to the failed-tracking manager. Impressions are buffered in a static
 * list and sent as batches.
 */
package com.brivitro.android.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.JobIntentService;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.appindexing.AndroidAppUri;
import com.brivitro.android.App;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Trackable;
import com.brivitro.android.entity.Tracking;
import com.brivitro.android.entity.TrackingList;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.rest.TrackService;
import com.brivitro.android.tracking.FailedTrackingManager;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import timber.log.Timber;

/**
 * An {@link JobIntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public final class TrackingService extends JobIntentService {
    /**
     * JobIntentService expects every enqueue for the same service class to use the same job ID, so
     * all entry points share this one value through enqueueWork.
     */
    private static final int JOB_ID = 2000;

    /**
     * URI scheme of a referrer that names an app; only referrers with this scheme are checked for
     * the crawler package.
     */
    private static final String ANDROID_APP_URI = "android-app";
    private static final String GOOGLE_CRAWLER_PACKAGE_NAME = "com.google.appcrawler";
    private static final String INTENT_EXTRA_REFERRER_NAME = "android.intent.extra.REFERRER_NAME";

    /**
     * Token in a tracking bug URL that handleClick replaces with the current time in milliseconds,
     * so each request URL differs from the last.
     */
    private static final String CACHEBUSTER_PLACEHOLDER = "%%CACHEBUSTER%%";

    /**
     * Filled by generateClient with OS release, API level, upper-cased manufacturer, model, app
     * version name and version code.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final String
            FORMAT_CLIENT = "Android %s (API %d); %s %s; %s (%d)";

    /**
     * The buffer is flushed only once its size exceeds this value, so each batch holds 11
     * impressions: 10 adds send nothing, and the 11th sends all 11.
     */
    private static final int MAX_SIZE_IMPRESSION_TRACKINGS = 10;

    private static final String
            ACTION_CLICK = "de.marktjagd.android.tracking.action.CLICK",
            ACTION_IMPRESSION = "de.marktjagd.android.tracking.action.IMPRESSION",
            ACTION_SHOW = "de.marktjagd.android.tracking.action.SHOW",
            ACTION_LEAD = "de.marktjagd.android.tracking.action.LEAD",
            ACTION_INQUIRY = "de.marktjagd.android.tracking.action.INQUIRY",
            EXTRA_TRACKABLE = "de.marktjagd.android.misc.extra.TRACKABLE",
            EXTRA_SOURCE = "de.marktjagd.android.misc.extra.SOURCE",
            EXTRA_TARGET = "de.marktjagd.android.misc.extra.TARGET",
            EXTRA_PAGE = "de.marktjagd.android.misc.extra.PAGE",
            EXTRA_DURATION = "de.marktjagd.android.misc.extra.DURATION";

    /**
     * Static, so buffered impressions outlive a single service instance and accumulate across jobs
     * in the same process until a flush.
     */
    private static final List<Tracking> impressionTrackings = new LinkedList<>();

    @Inject
    String visitorId;

    @Inject
    TrackService trackService;

    @Inject
    OkHttpClient httpClient;

    @Inject
    LocationManager locationManager;

    @Inject
    FailedTrackingManager failedTrackingManager;

    @Inject
    Settings settings;

    /**
     * Lazily built by getClient and kept for this service instance.
     */
    private String client;
    /**
     * Lazily built by getScreen and kept for this service instance.
     */
    private Tracking.Screen screen;
    /**
     * Holds every backend subscription started by the handlers; onDestroy disposes them all
     * together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public TrackingService() {
    }

    /**
     * Queues a click; when campaign is non-null it is appended to the source as a query parameter
     * before queuing.
     */
    public static <T extends Parcelable & Trackable> void trackClick(
            Activity activity,
            T trackable,
            CharSequence source,
            @Nullable String campaign) {
        if (!isCalledByGoogleCrawler(activity)) {
            Intent intent = new Intent(activity, TrackingService.class);
            intent.setAction(ACTION_CLICK);
            intent.putExtra(EXTRA_TRACKABLE, trackable);
            intent.putExtra(EXTRA_SOURCE, appendCampaign(source, campaign));
            enqueueWork(activity, intent);
        }
    }

    /**
     * Same as the four-argument overload with no page, so the impression is not tied to a brochure
     * page.
     */
    public static <T extends Parcelable & Trackable> void trackImpression(
            Activity activity,
            T trackable,
            CharSequence source) {
        trackImpression(activity, trackable, source, null);
    }

    public static <T extends Parcelable & Trackable> void trackImpression(
            Activity activity,
            T trackable,
            CharSequence source,
            Brochure.PageList.Page page) {
        // The page extra is only added when present; onHandleIntent then reads null and
        // handleImpression leaves the tracking object's page alone.
        if (!isCalledByGoogleCrawler(activity)) {
            Intent intent = new Intent(activity, TrackingService.class);
            intent.setAction(ACTION_IMPRESSION);
            intent.putExtra(EXTRA_TRACKABLE, trackable);
            intent.putExtra(EXTRA_SOURCE, source);
            if (page != null) {
                intent.putExtra(EXTRA_PAGE, page);
            }
            enqueueWork(activity, intent);
        }
    }

    /**
     * The duration is passed through unchanged; createTracking records it only when it is greater
     * than zero.
     */
    public static void trackShow(
            Activity activity,
            Brochure brochure,
            CharSequence source,
            Brochure.PageList.Page page,
            float durationInS) {
        if (!isCalledByGoogleCrawler(activity)) {
            Intent intent = new Intent(activity, TrackingService.class);
            intent.setAction(ACTION_SHOW);
            intent.putExtra(EXTRA_TRACKABLE, brochure);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_PAGE, page);
            intent.putExtra(EXTRA_DURATION, durationInS);
            enqueueWork(activity, intent);
        }
    }

    public static <T extends Parcelable & Trackable> void trackLead(
            Activity activity,
            T trackable,
            CharSequence source,
            Uri target) {
        trackLead(activity, trackable, source, target, null);
    }

    public static <T extends Parcelable & Trackable> void trackLead(
            Activity activity,
            T trackable,
            CharSequence source,
            Uri target,
            Brochure.PageList.Page page) {
        if (!isCalledByGoogleCrawler(activity)) {
            Intent intent = new Intent(activity, TrackingService.class);
            intent.setAction(ACTION_LEAD);
            // Both trackable and target are checked for null here, at enqueue time, so a missing
            // value fails in the caller rather than on the worker thread.
            intent.putExtra(EXTRA_TRACKABLE, (Parcelable) Preconditions.checkNotNull(trackable));
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_TARGET, Preconditions.checkNotNull(target));
            if (page != null) {
                intent.putExtra(EXTRA_PAGE, page);
            }
            enqueueWork(activity, intent);
        }
    }

    /**
     * Unlike trackLead, target is not checked here; a null target reaches handleInquiry, which
     * throws.
     */
    public static <T extends Parcelable & Trackable> void trackInquiry(
            Activity activity, T trackable, CharSequence source, Uri target) {
        if (!isCalledByGoogleCrawler(activity)) {
            Intent intent = new Intent(activity, TrackingService.class);
            intent.setAction(ACTION_INQUIRY);
            intent.putExtra(EXTRA_TRACKABLE, trackable);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_TARGET, target);
            enqueueWork(activity, intent);
        }
    }

    /**
     * Reads the referrer name from the intent that started the activity. It returns true only when
     * that referrer uses the android-app scheme and names the crawler package. A missing extra or
     * any other scheme gives false.
     */
    private static boolean isCalledByGoogleCrawler(Activity activity) {
        boolean isCalledByGoogleCrawler = false;

        String referrerIntentExtra = activity.getIntent().getStringExtra(INTENT_EXTRA_REFERRER_NAME);
        if (referrerIntentExtra != null) {
            Uri referrer = Uri.parse(referrerIntentExtra);
            if (referrer != null && ANDROID_APP_URI.equals(referrer.getScheme())) {
                AndroidAppUri referrerAppUri = AndroidAppUri.newAndroidAppUri(referrer);
                String referrerPackageName = referrerAppUri.getPackageName();
                isCalledByGoogleCrawler = GOOGLE_CRAWLER_PACKAGE_NAME.equals(referrerPackageName);
            }
        }

        return isCalledByGoogleCrawler;
    }

    /**
     * For example, source "home" with campaign "spring" gives "home?campaign=spring"; a null
     * campaign leaves the source as it is.
     */
    private static String appendCampaign(CharSequence source, @Nullable String campaign) {
        StringBuilder stringBuilder = new StringBuilder(source);
        if (campaign != null) {
            stringBuilder.append("?campaign=");
            stringBuilder.append(campaign);
        }
        return stringBuilder.toString();
    }

    private static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, TrackingService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The handlers read the @Inject fields, so injection has to happen before dispatching; it
        // runs on every job.
        App.injectService(this);
        onHandleIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Disposing stops any pending success or error callbacks from touching this instance after
        // it is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    private void onHandleIntent(Intent intent) {
        // An intent without a trackable is silently ignored. A trackable whose source is null is
        // rejected with an exception.
        final Trackable trackable = (Trackable) intent.getParcelableExtra(EXTRA_TRACKABLE);
        if (trackable != null) {
            final CharSequence source = intent.getCharSequenceExtra(EXTRA_SOURCE);
            if (source == null) {
                throw new IllegalArgumentException("Attribute 'source' for tracking is NULL");
            }

            Brochure.PageList.Page page = intent.getParcelableExtra(EXTRA_PAGE);

            // Unknown actions fall through to default and record nothing.
            switch (intent.getAction()) {
                case ACTION_CLICK:
                    handleClick(trackable, source);
                    break;
                case ACTION_IMPRESSION:
                    handleImpression(trackable, source, page);
                    break;
                case ACTION_SHOW: {
                    // A missing duration reads as 0, which createTracking treats as no duration.
                    float durationInS = intent.getFloatExtra(EXTRA_DURATION, 0);
                    handleShow(trackable, source, page, durationInS);
                    break;
                }
                case ACTION_LEAD: {
                    Uri target = intent.getParcelableExtra(EXTRA_TARGET);
                    handleLead(trackable, source, target, page);
                    break;
                }
                case ACTION_INQUIRY: {
                    Uri target = intent.getParcelableExtra(EXTRA_TARGET);
                    handleInquiry(trackable, source, target);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void handleClick(Trackable trackable, CharSequence source) {
        final Tracking tracking = createTracking(
                trackable.getTrackingObject(), "click", source, null, 0);

        // The backend call is asynchronous. On completion it logs and counts a success; on error
        // it logs, counts a failure and passes the tracking to the failed-tracking manager for
        // later handling.
        disposables.add(trackService.track(tracking).subscribe(() -> {
            Timber.d("Track CLICK: %s", tracking);
            settings.increment("TRACKING_SUCCESSFUL_SUBMISSION");
        }, throwable -> {
            Utils.logThrowable(throwable,
                    String.format("Error while tracking CLICK: %s", tracking));
            settings.increment("TRACKING_FAILED_SUBMISSION");
            failedTrackingManager.addAsync(tracking);
        }));

        List<String> trackingBugs = trackable.getTrackingBugs();
        // One timestamp is taken per click, so every tracking bug URL for that click gets the same
        // value.
        String cacheBuster = String.valueOf(System.currentTimeMillis());
        for (String trackingBug : trackingBugs) {
            final String url = trackingBug.replace(CACHEBUSTER_PLACEHOLDER, cacheBuster);

            final Request request = new Request.Builder()
                    .url(url)
                    .build();

            try {
                // Runs synchronously on the worker thread, one URL after another. The response is
                // closed straight away because only the request itself matters. An IOException is
                // logged and skipped, so one failing bug does not stop the rest.
                httpClient.newCall(request).execute().close();
            } catch (IOException e) {
                Timber.d("Error while tracking BUG: %s", url);
            }
        }
    }

    private void handleImpression(
            Trackable trackable,
            CharSequence source,
            @Nullable Brochure.PageList.Page page) {
        // A page is set on the tracking object only when one was given, so impressions outside a
        // brochure keep whatever page the object already carries.
        Tracking.TrackingObject trackingObject = trackable.getTrackingObject();
        if (page != null) {
            trackingObject.setPage(page);
        }

        //noinspection UnnecessaryLocalVariable -> more readable
        final Tracking tracking = createTracking(
                trackingObject, "impression", source, null, 0);

        // impressions are collected and sent in batches
        impressionTrackings.add(tracking);
        if (impressionTrackings.size() > MAX_SIZE_IMPRESSION_TRACKINGS) {
            // The buffer is copied into a new list and then cleared, so impressions added while
            // the request is in flight start a new batch. The callbacks still see only this batch.
            final TrackingList trackings = new TrackingList();
            trackings.addAll(impressionTrackings);
            impressionTrackings.clear();

            // Success and failure are counted once per impression in the batch. On error, each
            // impression is passed separately to the failed-tracking manager.
            disposables.add(trackService.track(trackings).subscribe(() -> {
                for (Tracking trk : trackings) {
                    Timber.d("Track IMPRESSION: %s", trk);
                }
                settings.increment("TRACKING_SUCCESSFUL_SUBMISSION", trackings.size());
            }, throwable -> {
                for (Tracking trk : trackings) {
                    Utils.logThrowable(throwable,
                            String.format(Locale.ENGLISH, "Error while tracking IMPRESSION: %s", trk));
                    failedTrackingManager.addAsync(trk);
                }
                settings.increment("TRACKING_FAILED_SUBMISSION", trackings.size());
            }));
        }
    }

    private void handleShow(
            Trackable trackable,
            CharSequence source,
            Brochure.PageList.Page page,
            float durationInS) {
        Tracking.TrackingObject trackingObject = trackable.getTrackingObject();
        // The page is set unconditionally here, because trackShow always supplies one.
        trackingObject.setPage(page);

        final Tracking tracking = createTracking(
                trackingObject, "show", source, null, durationInS);

        disposables.add(trackService.track(tracking).subscribe(() -> {
            Timber.d("Track SHOW: %s", tracking);
            settings.increment("TRACKING_SUCCESSFUL_SUBMISSION");
        }, throwable -> {
            Utils.logThrowable(throwable,
                    String.format(Locale.ENGLISH, "Error while tracking SHOW: %s", tracking));
            failedTrackingManager.addAsync(tracking);
            settings.increment("TRACKING_FAILED_SUBMISSION");
        }));
    }

    private void handleLead(
            Trackable trackable,
            CharSequence source,
            Uri target,
            @Nullable Brochure.PageList.Page page) {
        // Lead trackings always need a target; it is recorded as the tracking's target string.
        if (target == null) {
            throw new IllegalArgumentException("Attribute 'target' for lead tracking is NULL");
        }

        Tracking.TrackingObject trackingObject = trackable.getTrackingObject();
        if (page != null) {
            trackingObject.setPage(page);
        }

        final Tracking tracking = createTracking(
                trackingObject, "lead", source, target, 0);

        disposables.add(trackService.track(tracking).subscribe(() -> {
            Timber.d("Track LEAD: %s", tracking);
            settings.increment("TRACKING_SUCCESSFUL_SUBMISSION");
        }, throwable -> {
            Utils.logThrowable(throwable,
                    String.format(Locale.ENGLISH, "Error while tracking LEAD: %s", tracking));
            failedTrackingManager.addAsync(tracking);
            settings.increment("TRACKING_FAILED_SUBMISSION");
        }));
    }

    private void handleInquiry(Trackable trackable, CharSequence source, Uri target) {
        if (target == null) {
            throw new IllegalArgumentException("Attribute 'target' for inquiry tracking is NULL");
        }

        Tracking.TrackingObject trackingObject = trackable.getTrackingObject();

        final Tracking tracking = createTracking(
                trackingObject, "inquiry", source, target, 0);

        disposables.add(trackService.track(tracking).subscribe(() -> {
            Timber.d("Track INQUIRY: %s", tracking);
            settings.increment("TRACKING_SUCCESSFUL_SUBMISSION");
        }, throwable -> {
            Utils.logThrowable(throwable,
                    String.format(Locale.ENGLISH, "Error while tracking INQUIRY: %s", tracking));
            failedTrackingManager.addAsync(tracking);
            settings.increment("TRACKING_FAILED_SUBMISSION");
        }));
    }

    /**
     * Builds a Tracking from the given object, action and source. It adds a fresh random UUID, the
     * injected visitor ID, and the cached client and screen. The location is added only if the
     * location manager has a last fix, with its coordinates narrowed to float. The target is added
     * only if non-null, and the duration only if greater than zero.
     */
    private Tracking createTracking(
            Tracking.TrackingObject trackingObject,
            String action,
            CharSequence source,
            @Nullable Uri target,
            float duration) {
        Tracking item = new Tracking();

        item.setUuid(UUID.randomUUID().toString());
        item.setTrackingObject(trackingObject);
        item.setAction(action);
        item.setSource(source);
        item.setVisitorId(visitorId);

        item.setClient(getClient());
        item.setScreen(getScreen());

        // location
        UserLocation lastLocation = locationManager.getLastLocation();
        if (lastLocation != null) {
            item.setLongitude((float) lastLocation.getLongitude());
            item.setLatitude((float) lastLocation.getLatitude());
        }

        if (target != null) {
            item.setTarget(target.toString());
        }

        if (0 < duration) {
            item.setDuration(duration);
        }

        return item;
    }

    private String getClient() {
        if (client == null) {
            client = generateClient(getApplicationContext());
        }
        return client;
    }

    /**
     * If the package lookup fails, the version name stays null and the code stays 0, and the
     * string is still formatted. Example: release "9", API 28, manufacturer "Maker", model "M1",
     * version "1.2" with code 12 give "Android 9 (API 28); MAKER M1; 1.2 (12)".
     */
    private String generateClient(Context context) {
        String versionName = null;
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return String.format(Locale.ENGLISH,
                FORMAT_CLIENT,
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT,
                Build.MANUFACTURER.toUpperCase(),
                Build.MODEL,
                versionName,
                versionCode);
    }

    private Tracking.Screen getScreen() {
        if (screen == null) {
            screen = generateScreen(getApplicationContext());
        }
        return screen;
    }

    /**
     * Uses the default display's pixel width and height and its density as the scale, for example
     * 2.0 on a screen with two pixels per density-independent pixel.
     */
    private Tracking.Screen generateScreen(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        Tracking.Screen screen = new Tracking.Screen();
        screen.setWidth(metrics.widthPixels);
        screen.setHeight(metrics.heightPixels);
        screen.setScale(metrics.density);
        return screen;
    }
}
