/*
 * Runs the splash-screen startup and routes the launch intent's URI to its target screen. Once a
 * view is attached it checks Google Play services, runs one-off setup and tracking, then shows
 * onboarding, asks for location permission, or locates the user and routes. Locating is one
 * reactive chain: a recent or live location first, then a city or store fallback picked from the
 * URI, then location history. After that the URI is parsed a second time by a router that builds
 * and starts the target screen. Every exit goes through exitSplashscreen. The started flag lets a
 * later Play services result resume at routing without repeating setup.
 */
package com.brivitro.android.startup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.mirinix.geocampaignframework.Geo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.R;
import com.brivitro.android.cim_notifications.FcmManager;
import com.brivitro.android.cim_notifications.Helper;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.City;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.favorites.FavoritesSyncService;
import com.brivitro.android.favorites.check.FavoritesCheckService;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.LegacyWGWMigrator;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.CityService;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.startup.ActivityLauncher.Launch;
import com.brivitro.android.tracking.HeartbeatService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.user_registration.UserRegister;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

@AutoFactory
public final class StartupPresenter extends Presenter<StartupPresenter.View> {
    /**
     * Scheme and hosts of the older link form that the URI matcher reports as invalid;
     * isValidDeprecatedUri accepts these, and both listeners map them onto current callbacks.
     */
    private static final String SCHEME = "cim2";
    private static final String HOST_BROCHURE = "brochure";
    private static final String HOST_STORES = "stores";
    private static final String HOST_STORE = "store";
    private static final String HOST_PRODUCT = "product";
    private static final String HOST_FAVORITES = "favorites";

    /**
     * Builds the Launch for each target screen; each Launch is started only inside
     * exitSplashscreen, so the splash exit animation runs first.
     */
    private final ActivityLauncher activityLauncher;

    private Context context;
    private final Settings settings;
    private final CityService cityService;
    private final OfferService offerService;
    private final StoreService storeService;
    private final CompanyService companyService;
    private final IndustryService industryService;
    private final CimTrackerEventClient cimTrackerEventClient;
    private final LocationManager locationManager;
    private final Permissions permissions;
    private final Toggles toggles;
    private final AppsFlyerLib appsFlyer;
    private final UserRegister userRegister;
    private final Mixpanel mixpanel;
    private final FcmManager fcmManager;
    private final RuntimeToggles runtimeToggles;
    private final Toaster toaster;
    private final AppUriMatcher uriMatcher;
    private final LegacyWGWMigrator legacyWGWMigrator;

    /**
     * Holds only the location lookup subscription from locateAndLaunchForUri, so clearing it on
     * detach stops that chain's handlers from routing.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set once setup has run, so a Play services resolution result only refreshes geo status and
     * routes again instead of redoing setup.
     */
    private boolean started = false;
    /**
     * Guards trackNotificationClick so the launch intent's click is counted once for this
     * presenter.
     */
    private boolean notificationClickTracked = false;
    /**
     * Set by trackNotificationClick for push or geo notification launches; onBrochure reads it to
     * tag the brochure's source.
     */
    private boolean startedFromNotification = false;

    /**
     * Only stores its dependencies; no startup work happens until attachView.
     */
    public StartupPresenter(ActivityLauncher activityLauncher,
                            @Provided Context context,
                            @Provided Settings settings,
                            @Provided CimTrackerEventClient cimTrackerEventClient,
                            @Provided CityService cityService,
                            @Provided OfferService offerService,
                            @Provided StoreService storeService,
                            @Provided CompanyService companyService,
                            @Provided IndustryService industryService,
                            @Provided LocationManager locationManager,
                            @Provided Permissions permissions,
                            @Provided Toggles toggles,
                            @Provided AppsFlyerLib appsFlyer,
                            @Provided UserRegister userRegister,
                            @Provided Mixpanel mixpanel,
                            @CimBackendScope @Provided FcmManager fcmManager,
                            @Provided RuntimeToggles runtimeToggles,
                            @Provided Toaster toaster,
                            @Provided AppUriMatcher uriMatcher,
                            @Provided LegacyWGWMigrator legacyWGWMigrator) {
        this.activityLauncher = activityLauncher;
        this.context = context;

        this.settings = settings;
        this.cityService = cityService;
        this.offerService = offerService;
        this.storeService = storeService;
        this.companyService = companyService;
        this.industryService = industryService;
        this.cimTrackerEventClient = cimTrackerEventClient;
        this.locationManager = locationManager;
        this.permissions = permissions;
        this.toggles = toggles;
        this.appsFlyer = appsFlyer;
        this.userRegister = userRegister;
        this.mixpanel = mixpanel;
        this.fcmManager = fcmManager;
        this.runtimeToggles = runtimeToggles;
        this.toaster = toaster;
        this.uriMatcher = uriMatcher;
        this.legacyWGWMigrator = legacyWGWMigrator;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // Startup begins only when Play services are usable. Otherwise the view has already shown
        // an error dialog or a no-services notice, and progress resumes only through
        // onPlayServicesResolutionResult.
        if (enforceGooglePlayServicesAvailability()) {
            proceedWithStartup();
        }
    }

    @Override
    public Bundle detachView() {
        // Disposing the location chain here means its success and error handlers do not run after
        // the view is gone; the presenter keeps no bundle state of its own.
        disposables.clear();

        return super.detachView();
    }

    @Override
    public void parseState(Bundle savedState) {
        // no state
    }

    @Override
    public Bundle assembleState() {
        // no state
        return new Bundle();
    }

    /**
     * Receives the result of the Play services dialog or a location-settings resolution. With
     * RESULT_OK, a presenter that has already run setup only refreshes geo status and routes
     * again, while a first run does the full setup. Any other code, such as RESULT_CANCELED, leads
     * to the no-services notice.
     */
    public void onPlayServicesResolutionResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            if (started) {
                updateGeoFrameworkStatus();
                locateAndLaunchForUri(getUriFromView());
            } else {
                proceedWithStartup();
            }
        } else {
            getView().informNoPlayServices();
        }
    }

    /**
     * Only request code 2 is handled; other codes are ignored. Routing continues whether or not
     * the permission was granted, because without it fetchLocation fails at once and the URI
     * fallbacks take over.
     */
    public void onRequestPermissionResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // Only the first grant result is checked, and an empty array counts as denied.
                if (isPermissionGranted(grantResults)) {
                    cimTrackerEventClient.trackUserEvent("ANDROID_GEO_PERMISSION", "CLICK", "yes", null, null);
                    mixpanel.setSuperProperty("user.haslocationpermission", true);
                }

                updateGeoFrameworkStatus();
                locateAndLaunchForUri(getUriFromView());
                break;
            }
        }
    }

    /**
     * Runs background setup and tracking, sets started, then takes one of three exits: onboarding,
     * the location permission prompt, or locating and routing. After the prompt, routing resumes
     * in onRequestPermissionResult rather than here.
     */
    private void proceedWithStartup() {
        enablePeriodicalFavoritesUpdates();
        prefetchMarktjagdUserIdForTracking();
        trackBarcooMjMatch();
        fcmManager.sendFCMToken();
        HeartbeatService.setup(getView().getApplicationContext());
        handleFirstRun();
        trackNotificationClick();
        settings.setBoolean("LOYALTY_CHECK_FOR_NEW_ACHIEVEMENTS", true);

        started = true;

        // shouldShowOnboarding can write the MJ_ONBOARDING_STARTED flag as a side effect, so it
        // runs before the permission check and only once per setup.
        if (shouldShowOnboarding()) {
            exitSplashscreen(activityLauncher.mjOnboarding()::start);
        } else if (!permissions.hasLocationPermission() && !settings.hasSeenLocationRequest() && !uriMatcher.isPortalUri(getUriFromView())) {
            // Marked before asking, so this branch is not taken on a later startup even if the
            // user dismisses the prompt.
            settings.setHasSeenLocationRequest();
            getView().requestLocationPermission();
        } else {
            updateGeoFrameworkStatus();
            locateAndLaunchForUri(getUriFromView());
        }
    }

    /**
     * Hands the next screen's start to the view's exit animation. Without an attached view the
     * runnable runs at once, so routing still ends in a screen.
     */
    private void exitSplashscreen(final Runnable runnable) {
        if (hasViewAttached()) {
            getView().animateExit(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Default target for home links, unrecognised URIs, a disabled loyalty toggle, and any failed
     * lookup or launch.
     */
    private void proceedToStartscreen() {
        exitSplashscreen(activityLauncher.startscreenActivity()::start);
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-resolvable code shows the platform
     * dialog, and its outcome arrives in onPlayServicesResolutionResult; any other code tells the
     * view there are no Play services. Both failures send a system event carrying the numeric
     * result code.
     */
    private boolean enforceGooglePlayServicesAvailability() {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int result = googleApi.isGooglePlayServicesAvailable(getView().getApplicationContext());
        if (result != ConnectionResult.SUCCESS) {
            if(googleApi.isUserResolvableError(result)) {
                getView().showGooglePlayServicesErrorDialog(googleApi, result);

                cimTrackerEventClient.trackSystemEvent("ANDROID_PLAY_SERVICE_NOT_ENABLED", "", String.valueOf(result), null, (Map) null);

                return false;
            } else {
                cimTrackerEventClient.trackSystemEvent("ANDROID_PLAY_SERVICE_NOT_SUPPORTED", "", String.valueOf(result), null, (Map) null);

                getView().informNoPlayServices();

                return false;
            }
        }
        return true;
    }

    /**
     * Set the source and track event when startscreen is started by click on a tracked link or any
     * push notification.
     */
    private void trackNotificationClick() {
        if(notificationClickTracked) {
            return;
        }
        notificationClickTracked = true;

        final Intent intent = getView().getIntent();
        // Only ACTION_VIEW intents carry a link here; a plain launcher start tracks nothing and
        // leaves startedFromNotification false.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            // The link itself becomes the impression source at first; a notification extra below
            // replaces it with a fixed notification label.
            if (uri != null) {
                mixpanel.impressions()
                        .discardCurrentAndMakeSourceDummy(uri.toString());
            }

            // track click on push or geo notification
            if(intent.getBooleanExtra("com.brivitro.android.FromPushNotification", false)) {
                // The tracking URL and term extras may be missing, in which case getStringExtra
                // returns null and null is sent.
                mixpanel.trackUserEvent("push.notification.click", "deeplink", intent.getStringExtra("com.brivitro.android.TrackingUrl"), "term", intent.getStringExtra("com.brivitro.android.TrackingTerm"));
                mixpanel.impressions()
                        .discardCurrentAndMakeSourceDummy("push.notification.click");
                startedFromNotification = true;
            } else if(intent.getBooleanExtra("com.brivitro.android.FromGeoNotification", false)) {
                mixpanel.trackUserEvent("geopush.notification.click", "deeplink", intent.getStringExtra("com.brivitro.android.SearchUrl"), "term", intent.getStringExtra("com.brivitro.android.TrackingTerm"));
                mixpanel.impressions()
                        .discardCurrentAndMakeSourceDummy("geopush.notification.click");
                startedFromNotification = true;
            }

            // Runs for every ACTION_VIEW intent, with or without notification extras.
            Helper.trackNotificationClick(intent, cimTrackerEventClient);
        }
    }

    /**
     * Decides from three persisted flags. Fresh install (APP_STARTED and MJ_ONBOARDING_STARTED
     * both false): marks onboarding started and returns true unless it is already completed.
     * Started but unfinished onboarding keeps returning true on each launch. APP_STARTED true with
     * onboarding never started returns false.
     */
    private boolean shouldShowOnboarding() {
        if (!toggles.hasOnboarding()) {
            return false;
        } else if (uriMatcher.isPortalUri(getUriFromView())) {
            // On a first launch through a portal URI, onboarding is marked as started. The next
            // normal start then resumes it through the MJ_ONBOARDING_STARTED branch, even though
            // routing will have set APP_STARTED by then.
            if (!settings.getBoolean("APP_STARTED")) {
                settings.setBoolean("MJ_ONBOARDING_STARTED", true);
            }
            // portal URIs skip the onboarding
            return false;
        }

        if (settings.getBoolean("MJ_ONBOARDING_STARTED")) {
            return !settings.getBoolean("MJ_ONBOARDING_COMPLETED");
        } else if (settings.getBoolean("APP_STARTED")) {
            return false;
        } else {
            settings.setBoolean("MJ_ONBOARDING_STARTED", true);
            return !settings.getBoolean("MJ_ONBOARDING_COMPLETED");
        }

    }

    private boolean isPermissionGranted(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Null when the intent has no data, as for a plain launcher start; the null is passed on to
     * the matchers and the campaign lookup unchanged.
     */
    private Uri getUriFromView() {
        return getView().getIntent().getData();
    }

    /**
     * The chain runs fetchLocation, then the URI-specific city or store fallback on error, then
     * the location history operators, with results delivered on the main thread. Success routes
     * with the location. Failure routes with a null location unless a Play services resolution can
     * be shown. The campaign is read from the URI once, up front, for the router.
     */
    private void locateAndLaunchForUri(final Uri uri) {
        final String campaignFor = AppUriMatcher.getCampaignFor(uri);

        disposables.add(fetchLocation()
                .compose(SetupFallbacksListener.withFallbacks(uri, locationManager, cityService, storeService, uriMatcher))
                .compose(locationManager.withHistory())
                .compose(locationManager.fallbackToHistory())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userLocation ->
                        startActivityForUri(uri, campaignFor, userLocation), throwable -> {
                    Utils.logThrowable(throwable, "Failed to locate");

                    // When the view is already gone, nothing is routed.
                    if(hasViewAttached()) {
                        // A resolvable location-settings error hands its PendingIntent to the view
                        // and stops here, and routing resumes in onPlayServicesResolutionResult.
                        // If sending the intent fails, routing falls through with no location.
                        if (throwable instanceof ResolvableApiException) {
                            try {
                                getView().resolvePlayServicesError(((ResolvableApiException) throwable).getResolution());
                                return;
                            } catch (IntentSender.SendIntentException e) {
                                Timber.d(e, "Failed to resolve play services error");
                            }
                        }

                        // The toast appears only when locating was allowed and still failed;
                        // without permission or providers the failure is expected, so it stays
                        // silent.
                        if(canAutoLocate()) {
                            toaster.showLong(R.string.locating_failed);
                        }
                        startActivityForUri(uri, campaignFor, null);
                    }
                }));
    }

    /**
     * A recent location from history is preferred; a fresh fix is requested only if that lookup
     * errors.
     */
    private Single<UserLocation> fetchLocation() {
        // without location access, fail so that the fallbacks take over
        return canAutoLocate() ?
                locationManager.recentUserLocationFromHistory()
                .onErrorResumeNext(locationManager.locateUser()) :
                Single.error(new RuntimeException("Not allowed to autolocate!"));

    }

    /**
     * Requires both enabled location providers and the location permission; if either is missing,
     * fetchLocation fails immediately.
     */
    private boolean canAutoLocate() {
        return permissions.hasLocationProvidersEnabled() && permissions.hasLocationPermission();
    }

    private void enablePeriodicalFavoritesUpdates () {
        FavoritesCheckService.setup(getView().getApplicationContext());
        FavoritesSyncService.setupNightly(getView().getApplicationContext());
    }

    /**
     * Fire and forget: userRegister.getId runs on the io scheduler for its side effect and its
     * return value is dropped. On completion the search-agent migration is triggered, and errors
     * are ignored. The Disposable is not kept, which is what the CheckResult suppression covers,
     * so detachView does not cancel this work.
     */
    @SuppressLint("CheckResult")
    private void prefetchMarktjagdUserIdForTracking () {
        Completable.fromRunnable(userRegister::getId)
                .subscribeOn(Schedulers.io())
                .subscribe(legacyWGWMigrator::triggerSearchAgentMigration, e -> {});

    }

    /**
     * Sends the stored visitor id with a system event on each call to proceedWithStartup.
     */
    private void trackBarcooMjMatch() {
        String mjUid = settings.getVisitorId();
        cimTrackerEventClient.trackSystemEvent("MATCH_BARCOO_MJ_USERS", "", null, null, mjUid);
    }

    /**
     * Called after each permission or Play services result so the geo framework follows the
     * current permission state: opted in and asked to check for updates when allowed, opted out
     * otherwise.
     */
    private void updateGeoFrameworkStatus() {
        if(permissions.isGCFAllowedToRun()) {
            Geo.instance().optIn();
            Geo.instance().checkForUpdates();
        } else {
            Geo.instance()
                    .optOut(getView().getApplicationContext());
        }
    }

    private static boolean isValidDeprecatedUri(Uri uri) {
        if (uri == null || !uri.getScheme().equals(SCHEME)) return false;
        List<String> segments = uri.getPathSegments();
        String host = uri.getHost();
        switch (host) {
            case HOST_FAVORITES:
                return segments.size() == 0;
            case HOST_BROCHURE:
            case HOST_STORE:
            case HOST_PRODUCT:
            case HOST_STORES:
                if (segments.size() != 1) {
                    return false;
                }
                try {
                    Integer.parseInt(segments.get(0));
                } catch (NumberFormatException e) {
                    return false;
                }
                return true;
        }
        return false;
    }

    /**
     * Records the very first launch before routing, then parses the URI a second time, now with
     * the router that starts a screen. The location is null when locating failed.
     */
    private void startActivityForUri(Uri uri, String campaignFor, UserLocation currentLocation) {
        handleVeryFirstLaunch();

        uriMatcher.parse(uri, new ActivityRouterListener(campaignFor, currentLocation));
    }

    /**
     * The flag is cleared before the first-opening analytics events are sent, so they are not sent
     * again while it stays false.
     */
    private void handleFirstRun() {
        if (!settings.getBoolean("de.marktjagd.android.Settings.FIRST_RUN")) {
            return;
        }

        settings.setBoolean("de.marktjagd.android.Settings.FIRST_RUN", false);

        mixpanel.trackUserEvent("user.firstappopening");

        trackAppsFlyerFirstRun();
    }

    private void trackAppsFlyerFirstRun() {
        appsFlyer.trackEvent(getView().getApplicationContext(), "first_opening", null);
    }

    /**
     * APP_STARTED is set only here, when a route is taken, rather than during setup.
     * shouldShowOnboarding therefore still sees a first launch during the same run. The NEW_USER
     * event is sent together with the flag.
     */
    private void handleVeryFirstLaunch() {
        if (!settings.getBoolean("APP_STARTED")) {
            settings.setBoolean("APP_STARTED", true);

            trackInstallReferral();
        }
    }

    private void trackInstallReferral() {
        cimTrackerEventClient.trackSystemEvent("NEW_USER", "CREATED", null);
    }

    /**
     * Visited by the URI matcher only to choose a location fallback. Each callback that carries a
     * city or store id replaces the identity transformer with one that, when the location lookup
     * errors, resumes with that city's or store's location. If no callback sets it, the identity
     * transformer is returned and errors pass on unchanged to the history fallback.
     */
    private static class SetupFallbacksListener implements AppUriMatcher.OnStoreCallback, AppUriMatcher.OnOffersForSearchCallback, AppUriMatcher.OnHomeCallback, AppUriMatcher.OnStoresForSearchCallback, AppUriMatcher.OnOffersForIndustryCallback, AppUriMatcher.OnStoresForIndustryCallback, AppUriMatcher.OnOffersForCompanyCallback, AppUriMatcher.OnStoresForCompanyCallback, AppUriMatcher.OnStoresCallback {
        private final LocationManager locationManager;
        private final CityService cityService;
        private final StoreService storeService;

        /**
         * Starts as identity; the last callback to assign it wins.
         */
        private SingleTransformer<UserLocation, UserLocation> transformer;

        /**
         * Returns the transformer as it stands once parse returns, so a fallback applies only if
         * the matcher invoked a callback during that call.
         */
        public static SingleTransformer<UserLocation, UserLocation> withFallbacks(Uri uri, LocationManager locationManager, CityService cityService, StoreService storeService, AppUriMatcher uriMatcher) {
            SetupFallbacksListener fallbackListener = new SetupFallbacksListener(locationManager, cityService, storeService);
            uriMatcher.parse(uri, fallbackListener);
            return fallbackListener.getTransformer();
        }

        public SetupFallbacksListener(LocationManager locationManager, CityService cityService, StoreService storeService) {
            this.locationManager = locationManager;
            this.cityService = cityService;
            this.storeService = storeService;
            transformer = single -> single;
        }

        @Override
        public void onHome(Long cityId) {
            fallbackToCityLocation(cityId);
        }

        @Override
        public void onOffersForSearch(String query, Long cityId) {
            fallbackToCityLocation(cityId);
        }

        @Override
        public void onStoresForSearch(String query, Long cityId) {
            fallbackToCityLocation(cityId);
        }

        @Override
        public void onOffersForIndustry(long industryId, Long cityId, String cityName) {
            fallbackToCityLocation(cityId);
        }

        @Override
        public void onStoresForIndustry(long industryId, Long cityId) {
            fallbackToCityLocation(cityId);
        }

        @Override
        public void onOffersForCompany(long companyId, Long cityId) {
            fallbackToCityLocation(cityId);
        }

        @Override
        public void onStoresForCompany(long companyId, Long cityId, String cityName) {
            fallbackToCityLocation(cityId);
        }

        @Override
        public void onStores(Long cityId) {
            fallbackToCityLocation(cityId);
        }

        /**
         * Store links fall back to the store's address, resolved through the city service;
         * cityName is not used here.
         */
        @Override
        public void onStore(long storeId, String cityName) {
            transformer = single -> single.onErrorResumeNext(storeService.getStoreById(storeId)
                .subscribeOn(Schedulers.io())
                .compose(locationManager.addressForStore(cityService)));
        }

        private SingleTransformer<UserLocation, UserLocation> getTransformer() {
            return transformer;
        }

        /**
         * A null cityId keeps the current transformer, so a link without a city gets no city
         * fallback. The city request is subscribed, on io, only if the location single errors,
         * because onErrorResumeNext subscribes to its fallback only then.
         */
        private void fallbackToCityLocation(Long cityId) {
            if(cityId != null) {
                transformer = single -> single.onErrorResumeNext(cityService.getCityByIdSingle(cityId)
                        .subscribeOn(Schedulers.io())
                        .compose(locationManager.addressForCity()));
            }
        }

        /**
         * Among older links, only store and stores links carry a location hint; their numeric
         * segment is reused as the store id.
         */
        @Override
        public void onInvalidUri(Uri uri) {
            if(isValidDeprecatedUri(uri)) {
                switch (uri.getHost()) {
                    case HOST_STORES:
                    case HOST_STORE:
                        onStore(Long.valueOf(uri.getPathSegments().get(0)), null);
                }
            }
        }
    }

    /**
     * Second pass over the URI. Each callback builds the Launch for its screen with the campaign
     * and the location captured at construction, then starts it through exitSplashscreen.
     * Callbacks that need a network lookup use the Single overload, which falls back to the start
     * screen on failure.
     */
    private class ActivityRouterListener implements AppUriMatcher.ActivityNavigationCallbacks {
        private final String campaign;
        private final UserLocation currentLocation;

        public ActivityRouterListener(String campaign, UserLocation currentLocation) {
            this.campaign = campaign;
            this.currentLocation = currentLocation;
        }

        @Override
        public void onInvalidUri(Uri uri) {
            // Older links are mapped onto the current callbacks, with null for the optional page,
            // store and city arguments; anything else opens the start screen.
            if (isValidDeprecatedUri(uri)) {
                switch (uri.getHost()) {
                    case HOST_STORES:
                    case HOST_STORE:
                        onStore(Long.valueOf(uri.getPathSegments().get(0)), null);
                        break;
                    case HOST_BROCHURE:
                        onBrochure(Long.valueOf(uri.getPathSegments().get(0)), null, null);
                        break;
                    case HOST_PRODUCT:
                        onProduct(Long.valueOf(uri.getPathSegments().get(0)), null);
                        break;
                    case HOST_FAVORITES:
                        onFavoriteStores();
                        break;
                    default:
                        proceedToStartscreen();
                }
            } else {
                proceedToStartscreen();
            }
        }

        @Override
        public void onHome(Long cityId) {
            proceedToStartscreen();
        }

        /**
         * A given city name is first stored as a deep-link location. A failed city lookup still
         * completes, so the search screen opens either way.
         */
        @Override
        public void onSearch(String query, String cityName) {
            locateAtCity(cityName)
                .subscribe(() -> startActivity(query, activityLauncher::detailActivityForQuery));
        }

        @Override
        public void onOffersForSearch(String query, Long cityId) {
            startActivity(query, activityLauncher::offerListActivityForQuery);
        }

        @Override
        public void onStoresForSearch(String query, Long cityId) {
            startActivity(query, activityLauncher::storeListActivityForQuery);
        }

        @Override
        public void onIndustry(long industryId) {
            startActivity(industryService.getIndustryById(industryId), activityLauncher::companiesActivity);
        }

        /**
         * cityName is located first, as in onSearch. cityId is not read here; it only feeds the
         * location fallback in SetupFallbacksListener.
         */
        @Override
        public void onOffersForIndustry(long industryId, Long cityId, String cityName) {
            locateAtCity(cityName)
                    .subscribe(() -> startActivity(industryService.getIndustryById(industryId), activityLauncher::offerListActivityForIndustry));
        }

        @Override
        public void onStoresForIndustry(long industryId, Long cityId) {
            startActivity(industryService.getIndustryById(industryId), activityLauncher::storeListActivityForIndustry);
        }

        @Override
        public void onCompany(long companyId, String cityName) {
            locateAtCity(cityName)
                    .subscribe(() -> startActivity(companyService.getCompanyById(companyId), activityLauncher::detailActivityForCompany));
        }

        @Override
        public void onOffersForCompany(long companyId, Long cityId) {
            startActivity(companyService.getCompanyById(companyId), activityLauncher::offerListActivityForCompany);
        }

        @Override
        public void onStoresForCompany(long companyId, Long cityId, String cityName) {
            locateAtCity(cityName)
                    .subscribe(() -> startActivity(companyService.getCompanyById(companyId), activityLauncher::storeListActivityForCompany));
        }

        @Override
        public void onStores(Long cityId) {
            startActivity(activityLauncher::storeListActivity);
        }

        /**
         * With a resolved location, the store is requested together with its geo; without one, the
         * plain lookup is used. The store single is subscribed only after locateAtCity completes.
         */
        @Override
        public void onStore(long storeId, String cityName) {
            Single<Store> storeSingle = (currentLocation != null) ?
                    storeService.getStoreWithLocationById(storeId, ApiUtils.getGeo(currentLocation)) :
                    storeService.getStoreById(storeId);

            locateAtCity(cityName)
                    .subscribe(() -> startActivity(storeSingle, activityLauncher::storeActivity));
        }

        @Override
        public void onOffersForStore(long storeId) {
            startActivity(storeService.getStoreById(storeId), activityLauncher::offerListActivityForStore);
        }

        @Override
        public void onOffers() {
            startActivity(activityLauncher::offerListActivity);
        }

        /**
         * The notification flag and the notification source label go with the brochure only when
         * trackNotificationClick saw a push or geo notification extra.
         */
        @Override
        public void onBrochure(long brochureId, Integer page, Long storeId) {
            //noinspection Convert2Lambda
            startActivity(new Function<String, Launch>() {
                @Override
                public Launch apply(String campaign) {
                    return activityLauncher.brochureActivity(brochureId, page, storeId, campaign, startedFromNotification, startedFromNotification ? "notification" : null);
                }
            });
        }

        @Override
        public void onProduct(long productId, Long storeId) {
            startActivity(campaign -> activityLauncher.productActivity(productId, storeId, campaign));
        }

        @Override
        public void onFavoriteOffers() {
            startActivity(activityLauncher::shoppingListActivity);
        }

        @Override
        public void onFavoriteStores() {
            startActivity(activityLauncher::favoriteStoreListActivity);
        }

        @Override
        public void onOffersForFavoriteStores() {
            startActivity(activityLauncher::offerListActivityForFavoriteStores);
        }

        @Override
        public void onScan() {
            startActivity(activityLauncher::scanActivity);
        }

        @Override
        public void onProductSummary(String pi, String pins, String country) {
            startActivity(campaign -> activityLauncher.productSummaryActivity(pi, pins, country, campaign));
        }

        @Override
        public void onNotifications() {
            startActivity(activityLauncher::notificationsActivity);
        }

        @Override
        public void onScanHistory() {
            startActivity(activityLauncher::historyActivity);
        }

        @Override
        public void onSettings() {
            startActivity(activityLauncher::settingsActivity);
        }

        @Override
        public void onShowBeaconDebug() {
            startActivity(activityLauncher::beaconDebugActivity);
        }

        /**
         * Without the loyalty runtime toggle, this link opens the start screen instead.
         */
        @Override
        public void onShowLoProAchievementsOverviewCallback() {
            if(runtimeToggles.hasLoyalty()) {
                startActivity(activityLauncher::loyaltyOnboardingActivity);
            } else {
                proceedToStartscreen();
            }
        }

        /**
         * Uses the location manager's last location rather than the location captured by this
         * router. A Brochure opens the brochure screen and a Product the product screen, each with
         * offerId passed along. Any other type opens the start screen and returns null, which
         * RequestObserver skips.
         */
        @Override
        public void onShowTopOffer(long offerId) {
            UserLocation currentLocation = locationManager.getLastLocation();
            Single<Offer> offerSingle = currentLocation != null ?
                    offerService.getTopOfferWithStore(offerId, ApiUtils.getGeo(currentLocation)) :
                    offerService.getTopOffer(offerId);

            startActivity(offerSingle, (offer, campaign) -> {
                if(offer instanceof Brochure) {
                    Brochure brochure = (Brochure) offer;
                    return activityLauncher.brochureActivity(brochure.getId(), null, offerId, campaign);
                } else if(offer instanceof Product) {
                    Product product = (Product) offer;
                    return activityLauncher.productActivity(product.getId(), offerId, campaign);
                } else {
                    proceedToStartscreen();
                    return null;
                }
            });
        }

        /**
         * Adapts a two-argument launcher reference to the campaign-only overload by fixing the
         * query.
         */
        private <T> void startActivity(String query, BiFunction<String, String, Launch> biFunction) {
            //noinspection Convert2Lambda
            startActivity(new Function<String, Launch>() {
                @Override
                public Launch apply(String campaign) throws Exception {
                    return biFunction.apply(query, campaign);
                }
            });
        }

        /**
         * The request runs on io and the launch is built on the main thread. A request error or
         * starter exception ends in the start screen through RequestObserver.
         */
        private <T> void startActivity(Single<T> single, BiFunction<T, String, Launch> starter) {
            single.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestObserver<>(starter));
        }

        /**
         * The Launch is built before the exit animation starts. A starter exception, or a null
         * Launch (binding ::start to null throws), therefore opens the start screen instead.
         */
        private void startActivity(Function<String, Launch> starter) {
            try {
                exitSplashscreen(starter.apply(campaign)::start);
            } catch (Exception e) {
                // fall back to the start screen when no launch could be built
                proceedToStartscreen();
            }
        }

        /**
         * Resolves a city name to its first search result and offers it as a deep-link location to
         * addLocationIfInValidCountry. A null name, empty results and errors all complete
         * normally, so the caller's launch always follows. toSingle turns an empty filter result
         * into an error that onErrorComplete absorbs.
         */
        private Completable locateAtCity(String cityName) {
            if (cityName == null) return Completable.complete();
            return cityService.searchCities(cityName)
                .filter(cityResult -> !cityResult.cities.isEmpty())
                .toSingle()
                .flatMapCompletable(cityResult -> {
                    City city = cityResult.cities.get(0);
                    locationManager.addLocationIfInValidCountry(new UserLocation(city.latitude, city.longitude, city.title, UserLocation.SOURCE_DEEP_LINK));
                    return Completable.complete();
                })
                .doOnError(e -> Timber.d(e, "Failed fetchig city: %s", cityName))
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Turns a loaded entity into a launch inside the exit animation; the Disposable passed to
         * onSubscribe is not stored.
         */
        private class RequestObserver<T> implements SingleObserver<T> {
            private final BiFunction<T, String, Launch> starter;

            public RequestObserver(BiFunction<T, String, Launch> starter) {
                this.starter = starter;
            }

            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onSuccess(final T data) {
                exitSplashscreen(() -> {
                    try {
                        Launch launch = starter.apply(data, campaign);
                        // A null Launch means the starter already handled navigation itself, as
                        // onShowTopOffer does for unknown offer types.
                        if (launch != null) {
                            launch.start();
                        }
                    } catch (Exception e) {
                        // A starter exception is routed to onError, so it also ends in the start
                        // screen.
                        onError(e);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // fall back to the start screen when the request failed
                proceedToStartscreen();
            }
        }
    }

    /**
     * What the presenter needs from its screen: the dialogs and the permission prompt, the exit
     * animation, a resolution hook, and access to the launching intent and the application
     * context.
     */
    public interface View {
        void informNoPlayServices();

        void requestLocationPermission();

        void showGooglePlayServicesErrorDialog(GoogleApiAvailability googleApi, int result);

        void animateExit(Runnable runnable);

        /**
         * May throw SendIntentException, which the location error handler catches before routing
         * with no location.
         */
        void resolvePlayServicesError(PendingIntent resolution) throws IntentSender.SendIntentException;

        Context getApplicationContext();

        Intent getIntent();

        void finishActivity();
    }
}
