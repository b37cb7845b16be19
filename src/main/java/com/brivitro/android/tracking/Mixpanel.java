/*
 * Sends analytics events to Mixpanel through one MixpanelAPI instance, which resetGlobalProperties
 * creates and loads with super properties. Every tracking, timing and super-property call goes
 * through api(), which blocks the calling thread until that first reset has run. The nested
 * ImpressionManager models screen impressions. Each feature mapped from an activity class gets a
 * "pi.<feature>.show" event. It is timed when started and tracked when finished, carrying the
 * previous impression's event name as its source and a content-load summary built from per-feature
 * counters. Session ids from a SessionManager stream are tracked as session start events from
 * construction on.
 */
package com.brivitro.android.tracking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.mirinix.geocampaignframework.GeoDebugActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.brivitro.android.activity.AboutActivity;
import com.brivitro.android.activity.BrochureLoadErrorActivity;
import com.brivitro.android.activity.DebugActivity;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.LaunchSystemLocationSettingsActivity;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.activity.MainActivity;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.ScanActivity;
import com.brivitro.android.activity.SearchActivity;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.activity.VideoWebViewActivity;
import com.brivitro.android.activity.onboarding.OnboardingActivity;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.brochure.BrochureActivity;
import com.brivitro.android.company.CompaniesActivity;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.loyalty.LoyaltyFaqActivity;
import com.brivitro.android.loyalty.LoyaltyOnboardingActivity;
import com.brivitro.android.loyalty.LoyaltyOverviewActivity;
import com.brivitro.android.loyalty.LoyaltyRewardOrderActivity;
import com.brivitro.android.loyalty.LoyaltyTransferActivity;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.notifications.NotificationsActivity;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.product_summary.GalleryActivity;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.scan.ScanHistoryActivity;
import com.brivitro.android.store.StoreActivity;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.webview.ResultViewActivity;
import com.brivitro.android.webview.ThirdPartyWebviewActivity;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;

import timber.log.Timber;

public class Mixpanel {
    private final Context context;
    private final String apiToken;
    /**
     * Read once at construction; createApi identifies the Mixpanel user with this value, so a
     * later change in settings does not reach an instance that already exists.
     */
    private final String uuid;
    private final LocationManager locationManager;
    private final Settings settings;
    private final Permissions permissions;
    // created in resetGlobalProperties(); api() waits until it is set
    private volatile MixpanelAPI api = null;

    /**
     * Lookup is by exact class, so a subclass of a listed activity yields null just like an
     * unlisted one; the feature string becomes the middle part of the impression event name.
     */
    private static final Map<Class<? extends Activity>, String> ACTIVITY_FEATURE_MAP = new HashMap<>();
    static {
        // explicit null values mark activities without an impression feature
        ACTIVITY_FEATURE_MAP.put(AboutActivity.class, "about");
        ACTIVITY_FEATURE_MAP.put(com.google.android.gms.ads.AdActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(BrochureActivity.class, "brochure");
        ACTIVITY_FEATURE_MAP.put(com.brivitro.android.next_brochure_view.BrochureActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(BrochureLoadErrorActivity.class, "expiredbrochure");
        ACTIVITY_FEATURE_MAP.put(CompaniesActivity.class, "companylist");
        ACTIVITY_FEATURE_MAP.put(DebugActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(DetailActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(FavoriteStoreListActivity.class, "favoritestores");
        ACTIVITY_FEATURE_MAP.put(GalleryActivity.class, "pspgallery");
        ACTIVITY_FEATURE_MAP.put(GeoDebugActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(GoogleApiActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(IndustriesActivity.class, "industrylist");
        ACTIVITY_FEATURE_MAP.put(LaunchSystemLocationSettingsActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(LocationActivity.class, "location");
        ACTIVITY_FEATURE_MAP.put(LoyaltyFaqActivity.class, "loyaltyrules");
        ACTIVITY_FEATURE_MAP.put(LoyaltyOnboardingActivity.class, "loyaltyonboarding");
        ACTIVITY_FEATURE_MAP.put(LoyaltyOverviewActivity.class, "myloyaltypoints");
        ACTIVITY_FEATURE_MAP.put(LoyaltyRewardOrderActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(LoyaltyTransferActivity.class, "loyaltycointransfer");
        ACTIVITY_FEATURE_MAP.put(MainActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(OnboardingActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(MoreOffersActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(NotificationsActivity.class, "notificationcenter");
        ACTIVITY_FEATURE_MAP.put(OfferListActivity.class, "offerlist");
        ACTIVITY_FEATURE_MAP.put(ProductActivity.class, "singleoffer");
        ACTIVITY_FEATURE_MAP.put(ProductSummaryActivity.class, "psp");
        ACTIVITY_FEATURE_MAP.put(ResultViewActivity.class, "webviewinternal");
        ACTIVITY_FEATURE_MAP.put(ScanActivity.class, "scan");
        ACTIVITY_FEATURE_MAP.put(ScanHistoryActivity.class, "scanhistory");
        ACTIVITY_FEATURE_MAP.put(SearchActivity.class, "barcoosearchpage");
        ACTIVITY_FEATURE_MAP.put(SettingsActivity.class, "settings");
        ACTIVITY_FEATURE_MAP.put(ShoppingListActivity.class, "bookmarklist");
        ACTIVITY_FEATURE_MAP.put(StartscreenActivity.class, "startscreen");
        ACTIVITY_FEATURE_MAP.put(StoreListActivity.class, "storelist");
        ACTIVITY_FEATURE_MAP.put(StoreActivity.class, "storedetailpage");
        ACTIVITY_FEATURE_MAP.put(StoremapActivity.class, null);
        ACTIVITY_FEATURE_MAP.put(ThirdPartyWebviewActivity.class, "webviewexternal");
        ACTIVITY_FEATURE_MAP.put(VideoWebViewActivity.class, null);
    }

    /**
     * Created in the constructor with this tracker, so impressions are timed and tracked through
     * the same blocking api() path as other events.
     */
    private final ImpressionManager impressionManager;

    /**
     * Keeps at most one current impression and chains each new one to the previous as its source;
     * apart from the counters in ContentLoadStatus, its state has no synchronization of its own.
     */
    public static class ImpressionManager {
        /**
         * Null until the first impression starts; afterwards it is only ever replaced, by startNew
         * or discardCurrentAndMakeSourceDummy, never set back to null.
         */
        private Impression current;
        private final Mixpanel mixpanel;
        /**
         * Counters per feature name; finishCurrent hands the entry to the finishing impression and
         * clears it, so the next impression of that feature starts with fresh counts.
         */
        private final Map<String, ContentLoadStatus> contentLoadStatus = new HashMap<>();
        /**
         * Consumed and reset to null by the next startNew, so it is attached to exactly one
         * impression; discardCurrentAndMakeSourceDummy drops it unused.
         */
        private String nextSourceElement = null;

        public ImpressionManager(Mixpanel mixpanel) {
            this.mixpanel = mixpanel;
        }

        /**
         * One screen impression: collects properties until it is tracked once, after which its
         * properties are frozen.
         */
        private static class Impression {
            private final String eventName;
            private final String feature;
            /**
             * Not final because removeSourceIfSelf may clear it before tracking.
             */
            private Impression source;
            private final Map<String, Object> properties = new HashMap<>();
            /**
             * While set, track does nothing and startFor will not replace this impression.
             */
            private boolean sticky = false;
            private boolean written = false;
            private final String sourceElement;
            private ContentLoadStatus contentLoadStatus;

            public Impression(String feature, Impression source, String sourceElement) {
                this.feature = feature;
                // For feature "scan" the event name is "pi.scan.show"; the same name is used for
                // timing in startNew and for tracking.
                this.eventName = "pi." + feature + ".show";
                this.source = source;
                this.sourceElement = sourceElement;
            }

            public String feature() {
                return feature;
            }

            public String eventName() {
                return eventName;
            }

            public Impression source() {
                return source;
            }

            public boolean written() {
                return written;
            }

            public boolean sticky() {
                return sticky;
            }

            public void stick() {
                sticky = true;
            }

            public void unstick() {
                sticky = false;
            }

            /**
             * Compares event names, not objects: a "pi.scan.show" impression started from an
             * earlier "pi.scan.show" loses its source, so no "source" property is sent.
             */
            public void removeSourceIfSelf() {
                if (source != null && source.eventName().equals(eventName())) {
                    source = null;
                }
            }

            public void setContentLoadStatus(ContentLoadStatus contentLoadStatus) {
                this.contentLoadStatus = contentLoadStatus;
            }

            public void setProperty(String key, Object value) {
                // Properties may only change before tracking; afterwards any call throws,
                // including one with a null value.
                if (written)
                    throw new IllegalStateException("Can't change properties of already submitted impression!");

                // A null value is ignored rather than removing an earlier value for the same key.
                if (value == null)
                    return;

                properties.put(key, value);
            }

            public void setProperties(Object... properties) {
                // The varargs form goes through mapFromArguments, so values are wrapped by
                // wrapValue and pairs with null values are dropped before setProperty sees them.
                setProperties(mapFromArguments(properties));
            }

            public void setProperties(Map<String, ?> properties) {
                for (Map.Entry<String, ?> entry : properties.entrySet()) {
                    setProperty(entry.getKey(), entry.getValue());
                }
            }

            /**
             * Adds the derived keys into the stored map at read time; "sourceelement" is only
             * written when a source exists, even if an element was given.
             */
            public Map<String, ?> properties() {
                if (source != null) {
                    properties.put("source", source.eventName());
                    if (sourceElement != null)
                        properties.put("sourceelement", sourceElement);
                }


                if (contentLoadStatus != null) {
                    properties.put("contentloaded", contentLoadStatus.status());
                }

                // Returns null instead of an empty map, so trackUserEvent receives null when
                // nothing was set and there is no source or load status.
                if (!properties.isEmpty())
                    return properties;
                return null;
            }

            public void track(Mixpanel mixpanel) {
                // Sticky impressions are skipped without being marked written, so a later call
                // after unstick can still track them; the written check keeps each impression to
                // one event.
                if (sticky)
                    return;

                if (written)
                    return;

                mixpanel.trackUserEvent(eventName(), properties());
                written = true;
            }
        }

        /**
         * Placeholder that only lends its event name as the source of the next impression; its
         * empty feature name is used by finishCurrent for the load-status lookup.
         */
        private static class SourceDummy extends Impression {
            private final String eventName;
            private SourceDummy(String eventName) {
                super("", null, null);
                this.eventName = eventName;
            }

            @Override
            public String eventName() {
                return eventName;
            }

            @Override
            public Map<String, ?> properties() {
                // Never reached through track, which is a no-op here.
                throw new IllegalStateException("Can't track a source dummy impression");
            }

            @Override
            public boolean written() {
                // counts as written so that it serves as a source but is never tracked itself
                return true;
            }

            /**
             * Ends the source chain, so a dummy never points further back.
             */
            @Override
            public Impression source() {
                return null;
            }

            @Override
            public void track(Mixpanel mixpanel) {
            }
        }

        /**
         * Counts content loads for one feature; the methods are synchronized so loads may report
         * from any thread.
         */
        public static class ContentLoadStatus {
            private int started = 0;
            private int succeeded = 0;
            private int failed = 0;

            public synchronized void loadStarted() {
                started += 1;
            }

            public synchronized void loadFinished() {
                succeeded += 1;
            }

            public synchronized void loadFailed() {
                failed += 1;
            }

            /**
             * Examples: started 0 gives null, so no "contentloaded" key; 3/3 succeeded gives
             * "full"; 3 started with 3 failed gives "error"; 2 started with none finished gives
             * "abort"; 3 started, 2 succeeded and 1 failed gives "partial_error".
             */
            public synchronized String status() {
                if (started == 0) {
                    return null;
                }

                if (succeeded == started) {
                    return "full";
                }

                if (failed == started) {
                    return "error";
                }

                if (succeeded == 0 && failed == 0) {
                    return "abort";
                }

                if (succeeded > 0 && succeeded + failed == started) {
                    return "partial_error";
                }

                // Reached when some loads never reported, e.g. 3 started with 1 succeeded, or 3
                // started with 0 succeeded and 1 failed.
                return "partial_abort";
            }
        }

        public void setSourceElement(String element) {
            nextSourceElement = element;
        }


        /**
         * The current impression is captured before finishing so it becomes the new one's source;
         * if it is sticky it is replaced without ever being tracked.
         */
        public void finishCurrentAndStartNext(String feature) {
            Impression lastImpression = current;
            finishCurrent();
            startNew(feature, lastImpression);
        }

        /**
         * The discarded impression is never tracked; if it was unwritten, its own source is passed
         * on. Example: A tracked, B started from A, then discarding B to start C gives C the
         * source A.
         */
        public void discardCurrentAndStart(String feature) {
            Impression lastImpression = current;
            if (lastImpression != null) {
                lastImpression = lastImpression.written() ? current : lastImpression.source();
            }
            startNew(feature, lastImpression);
        }

        /**
         * The dummy counts as written, so hasPending becomes false and the next start uses it as
         * source without tracking anything for the replaced impression.
         */
        public void discardCurrentAndMakeSourceDummy(String sourceEventName) {
            current = new SourceDummy(sourceEventName);
            nextSourceElement = null;
        }

        /**
         * Safe to call repeatedly: a written impression is not tracked again, though its
         * load-status entry is cleared each time.
         */
        public void finishCurrent() {
            if (current == null)
                return;

            // The status object moves to the impression and the map entry is nulled, so counts
            // reported later go to a new ContentLoadStatus for the next impression of this
            // feature.
            current.setContentLoadStatus(this.contentLoadStatus.get(current.feature));
            contentLoadStatus.put(current.feature, null);

            current.track(mixpanel);
        }

        public void setCurrentProperty(String key, Object value) {
            assertCurrent();
            current.setProperty(key, value);
        }

        public void setCurrentProperties(Object... properties) {
            assertCurrent();
            current.setProperties(properties);
        }

        public void setCurrentProperties(Map<String, ?> properties) {
            assertCurrent();
            current.setProperties(properties);
        }

        /**
         * Activities mapped to null or not mapped at all leave the current impression untouched,
         * as does a sticky current impression.
         */
        public void startFor(Class<? extends Activity> activity) {
            String feature = getFeatureFor(activity);
            if (feature != null) {
                if (current == null || !current.sticky())
                    finishCurrentAndStartNext(feature);
            }
        }

        /**
         * Throws when there is no current impression, when the activity has no feature, or when
         * the current impression belongs to another feature.
         */
        public void stickFor(Class<? extends Activity> activity) {
            assertCurrent();
            String feature = ensureFeatureFor(activity);
            assertCurrentMatches(feature);
            current.stick();
        }

        public void unstickFor(Class<? extends Activity> activity) {
            assertCurrent();
            String feature = ensureFeatureFor(activity);
            assertCurrentMatches(feature);
            current.unstick();
        }

        public boolean isCurrentSticky() {
            assertCurrent();
            return current.sticky();
        }

        public void removeCurrentSourceIfSelf() {
            if (current != null)
                current.removeSourceIfSelf();
        }

        /**
         * Returns the same counter object for a feature until finishCurrent detaches it, creating
         * one on first use.
         */
        public ContentLoadStatus contentLoadStatus(String featureName) {
            ContentLoadStatus status = this.contentLoadStatus.get(featureName);
            if (status == null) {
                status = new ContentLoadStatus();
                this.contentLoadStatus.put(featureName, status);
            }
            return status;
        }

        /**
         * A SourceDummy reports itself as written, so it never counts as pending.
         */
        public boolean hasPending() {
            return current != null && !current.written();
        }


        // private

        private void startNew(String feature, Impression source) {
            // Each start consumes the pending source element, so a second start without a new
            // setSourceElement gets none.
            current = new Impression(feature, source, nextSourceElement);
            nextSourceElement = null;
            // Starts the library's timer for this event name, so the duration until the matching
            // track call is measured.
            mixpanel.timeUserEvent(current.eventName());
        }

        private String getFeatureFor(Class<? extends Activity> activity) {
            return ACTIVITY_FEATURE_MAP.get(activity);
        }

        /**
         * Unlike getFeatureFor, a null mapping is an error here, because sticking needs a concrete
         * feature to compare.
         */
        private String ensureFeatureFor(Class<? extends Activity> activity) {
            String feature = getFeatureFor(activity);
            if (feature == null)
                throw new IllegalArgumentException("Can't find feature for given activity!");
            return feature;
        }

        private void assertCurrent() {
            if (current == null)
                throw new IllegalStateException("There is no impression currently!");
        }

        private void assertCurrentMatches(String feature) {
            if (!current.feature().equals(feature)) {
                throw new IllegalStateException("The current impression is for a different feature!");
            }
        }
    }

    public Mixpanel(Context context, String apiToken, Settings settings, LocationManager locationManager, Permissions permissions, SessionManager sessionManager) {
        // Stores the application context instead of the given one, so the held reference is not
        // tied to an activity's lifetime.
        this.context = context.getApplicationContext();
        this.apiToken = apiToken;
        this.uuid = settings.getUserUuid();
        this.settings = settings;
        this.locationManager = locationManager;
        this.permissions = permissions;
        this.impressionManager = new ImpressionManager(this);

        // Subscribes immediately; each session id emitted afterwards becomes a tracked event,
        // which blocks in api() until the first reset.
        listenToSessionUpdates(sessionManager);
    }

    public ImpressionManager impressions() {
        return impressionManager;
    }

    /**
     * User and system variants behave identically here; both route to the same private methods.
     */
    public void timeUserEvent(String eventName) {
        timeEvent(eventName);
    }

    public void timeSystemEvent(String eventName) {
        timeEvent(eventName);
    }

    /**
     * Each track overload logs the event through Timber and blocks until the API instance exists.
     */
    public void trackUserEvent(String eventName) {
        trackEvent(eventName);
    }

    public void trackUserEvent(String eventName, Object... properties) {
        trackEvent(eventName, properties);
    }

    public void trackUserEvent(String eventName, Map<String, ?> properties) {
        trackEvent(eventName, properties);
    }

    public void trackSystemEvent(String eventName) {
        trackEvent(eventName);
    }

    public void trackSystemEvent(String eventName, Object... properties) {
        trackEvent(eventName, properties);
    }

    public void trackSystemEvent(String eventName, Map<String, ?> properties) {
        trackEvent(eventName, properties);
    }

    /**
     * Registered on its own, so it survives later resets unless its key is among those
     * unregistered in resetGlobalProperties.
     */
    public void setSuperProperty(String property, Object value) {
        MixpanelAPI api = api();
        api.registerSuperPropertiesMap(Collections.singletonMap(property, value));
    }

    public void flush() {
        api().flush();
    }

    /**
     * The first call creates and identifies the API instance; later calls reuse it. Each listed
     * key is unregistered, and only some are registered again with current toggle values. Keys
     * that are only unregistered disappear from all later events.
     */
    public synchronized void resetGlobalProperties(RuntimeToggles toggles) {
        MixpanelAPI api = this.api != null ? this.api : createApi();

        UserLocation lastLocation = locationManager.getLastLocation();

        HashMap<String, Object> properties = new HashMap<>();

        // ----------------------- config params (remote features) -----------------------
        api.unregisterSuperProperty("HAS_DFP_OFFER_TILES");

        // The new values are only collected here and registered together below, after all
        // removals.
        api.unregisterSuperProperty("LOYALTY_COIN_DELAY");
        properties.put("LOYALTY_COIN_DELAY", settings.getInt("LOYALTY_COIN_DELAY"));

        api.unregisterSuperProperty("HAS_LOPRO");
        properties.put("HAS_LOPRO", toggles.hasLoyalty());
        api.unregisterSuperProperty("HAS_GEOPERSONALIZATION");
        api.unregisterSuperProperty("HAS_WEEKLY_APPLAUNCH_BONUS");

        api.unregisterSuperProperty("HAS_BROCHURESTREAM");
        api.unregisterSuperProperty("HAS_BROCHURE_HISTORY");
        properties.put("HAS_BROCHURE_HISTORY", toggles.hasBrochureHistory());
        api.unregisterSuperProperty("HAS_BROWSINGSTREAM");
        api.unregisterSuperProperty("HAS_DFP_BANNERSLOTS");
        properties.put("HAS_DFP_BANNERSLOTS", toggles.hasDfpBanners());

        api.unregisterSuperProperty("PUSH_TIME");
        api.unregisterSuperProperty("HAS_COMPANY_PRIORITIZATION");
        api.unregisterSuperProperty("CLICKOUT_STYLE");
        api.unregisterSuperProperty("CLICKOUT_COLOR");
        properties.put("CLICKOUT_COLOR", toggles.getClickoutColor());
        api.unregisterSuperProperty("HAS_LOPRO_30");
        properties.put("HAS_LOPRO_30", toggles.hasLoyaltyAchievements());

        api.unregisterSuperProperty("HAS_UXUI_REDESIGN");
        api.unregisterSuperProperty("HAS_BROCHUREVIEW_ITERATION");
        properties.put("HAS_BROCHUREVIEW_ITERATION", toggles.hasBrochureviewIteration());
        api.unregisterSuperProperty("HAS_FC_ITERATION");
        api.unregisterSuperProperty("HAS_CLICKOUT_ITERATION");
        api.unregisterSuperProperty("HAS_AFFILIATE_PRODUCTS");
        properties.put("HAS_AFFILIATE_PRODUCTS", toggles.hasAffiliateProducts());
        api.unregisterSuperProperty("HAS_AFFILIATE_PRODUCTS");
        properties.put("HAS_AFFILIATE_PRODUCTS", toggles.hasAffiliateProducts());
        api.unregisterSuperProperty("HAS_COMPANY_BOOST");
        properties.put("HAS_COMPANY_BOOST", toggles.hasCompanyBoost());
        api.unregisterSuperProperty("HAS_AFFILIATESLIDER");
        properties.put("HAS_AFFILIATESLIDER", toggles.hasAffiliateSlider());
        api.unregisterSuperProperty("PUSH_WORDINGS");
        properties.put("PUSH_WORDINGS", toggles.getPushWordings());
        api.unregisterSuperProperty("HIDDEN_COMPANIES");
        properties.put("HIDDEN_COMPANIES", toggles.getHiddenCompanies());
        api.unregisterSuperProperty("HAS_ANDROID_TABBAR");
        properties.put("HAS_ANDROID_TABBAR", toggles.hasTabbar());
        api.unregisterSuperProperty("HAS_SEARCH_BAR");
        properties.put("HAS_SEARCH_BAR", toggles.hasSearchbar());
        api.unregisterSuperProperty("HAS_NEW_TILES");
        properties.put("HAS_NEW_TILES", toggles.hasNewTiles());
        api.unregisterSuperProperty("HAS_BROCHURES_TITLE_TILE");
        properties.put("HAS_BROCHURES_TITLE_TILE", toggles.hasBrochureTitleTile());
        // ----------------------- global event properties -----------------------
        properties.put("user.haslocationpermission", permissions.hasLocationPermission());
        // False when no location is known yet, as well as when the last location did not come from
        // the user.
        properties.put("user.hasmanuallocation", lastLocation != null && lastLocation.hasUserSource());

        properties.put("user.hascamerapermission", permissions.hasCameraPermission());
        properties.put("system.flavor", "belbelio");

        // Properties are registered before the field is published, so threads waiting in api()
        // never track an event without them.
        api.registerSuperPropertiesMap(properties);
        this.api = api;

        // Wakes every thread blocked in api(), which then finds the field set and returns.
        notifyAll();
    }

    /**
     * Runs only on the first reset.
     */
    private MixpanelAPI createApi() {
        MixpanelAPI api = MixpanelAPI.getInstance(context, apiToken);
        api.identify(uuid);
        // Drops super properties the library persisted from earlier runs, so only those registered
        // by resetGlobalProperties and setSuperProperty apply.
        api.clearSuperProperties();
        return api;
    }

    private void timeEvent(String eventName) {
        MixpanelAPI api = api();
        api.timeEvent(eventName);
    }

    private void trackEvent(String eventName) {
        Timber.d("Mixpanel event: %s", eventName);
        MixpanelAPI api = api();
        api.track(eventName);
    }

    private void trackEvent(String eventName, Object... properties) {
        trackEvent(eventName, mapFromArguments(properties));
    }

    private void trackEvent(String eventName, Map<String, ?> properties) {
        Timber.d("Mixpanel event: %s %s", eventName, formatProperties(properties));
        MixpanelAPI api = api();
        // Raw cast because trackMap takes a map with Object values while properties are typed with
        // a wildcard.
        api.trackMap(eventName, (Map) properties);
    }

    private String formatProperties(Map<String, ?> properties) {
        if (properties == null)
            return "";

        StringBuilder builder = new StringBuilder();
        // Keys are sorted for stable log output: {b=2, a=1} is logged as "<a: 1> <b: 2> ".
        for (String key : new TreeSet<>(properties.keySet())) {
            builder.append('<');
            builder.append(key);
            builder.append(": ");
            builder.append(properties.get(key));
            builder.append("> ");
        }
        return builder.toString();
    }

    // passes plain values through, rejects maps and turns dates into ISO time strings
    public static Object wrapValue(Object value) {
        // These types pass through unchanged, as do nulls, which mapFromArguments then drops.
        if (value == null ||
          value instanceof String ||
          value instanceof Boolean ||
          value instanceof Number ||
          value instanceof Collection ||
          value instanceof org.json.JSONArray) {
            return value;
        }

        if (value instanceof Map || value instanceof JSONObject) {
            throw new IllegalArgumentException("Can't track a map as property value!");
        }

        // Date values are converted to an Instant and then formatted by the branches below.
        if (value instanceof Date) {
            value = DateTimeUtils.toInstant((Date) value);
        }

        // Instant.from throws for a temporal that holds no instant, such as a date alone; an
        // Instant itself passes through unchanged.
        if (value instanceof TemporalAccessor) {
            value = Instant.from((TemporalAccessor) value);
        }

        // Formatted at UTC with ISO_LOCAL_DATE_TIME, so the text carries no offset or zone suffix.
        if (value instanceof Instant) {
            return DateTimeFormatter
                .ISO_LOCAL_DATE_TIME
                .format(((Instant) value).atOffset(ZoneOffset.UTC));
        }

        // Any other type is sent as its string form.
        return value.toString();
    }

    private static Map<String, Object> mapFromArguments(Object... properties) {
        // Takes alternating key and value arguments; ("a", 1, "b") has odd length and throws
        // before any entry is read.
        if (properties.length % 2 != 0) {
            throw new IllegalArgumentException("Each property must have a value!");
        }

        Map<String, Object> map = new HashMap<>(properties.length / 2);
        // With an even length this visits every pair; ("a", 1, "b", null) yields {a=1} because the
        // null value is dropped.
        for (int i = 0; i < properties.length - 1; i += 2) {
            Object key = properties[i];
            if (!(key instanceof String)) {
                throw new IllegalArgumentException(String.format(
                        Locale.ENGLISH, "Keys must be strings! %s at position %d is not!", key.toString(), i));
            }

            // Values go through wrapValue, so a map value throws and dates become strings.
            Object value = wrapValue(properties[i + 1]);
            if (value != null)
                map.put((String) key, value);
        }

        return map;
    }

    /**
     * The volatile field lets callers skip the lock once the first reset has published the
     * instance.
     */
    private MixpanelAPI api() {
        if (api != null)
            return api;

        synchronized (this) {
            while (api == null) {
                try {
                    // Waiting releases the monitor, so resetGlobalProperties can enter; the loop
                    // repeats after spurious wakeups, and interrupts are swallowed so waiting
                    // continues.
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            return api;
        }
    }

    @SuppressLint("CheckResult")
    private void listenToSessionUpdates(SessionManager sessionManager) {
        // The returned subscription is not kept, so it stays active for as long as the id stream
        // emits; each id is sent as the "sessionid" property.
        sessionManager.getNewIds().subscribe(id ->
            trackSystemEvent("session.start", "sessionid", id)
        );
    }
}
