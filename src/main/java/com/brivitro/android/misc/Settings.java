/*
 * Wraps the app's SharedPreferences in typed get and set calls whose fallback values come from the
 * static DEFAULTS map, and backs a chosen subset of keys up and restores them through the Android
 * backup framework. The constructor fills the two server-address defaults, registers a listener
 * that calls BackupManager.dataChanged() whenever a key in BACKUP_KEYS changes, and then migrates
 * or deletes legacy keys. performBackup writes each stored backup key as raw bytes chosen by the
 * value's runtime type, while restoreEntity picks the decoding from the type of that key's
 * default, so the two must agree. The visitor id and user UUID are generated once, cached in
 * fields under idLock and persisted.
 */
package com.brivitro.android.misc;

import android.annotation.SuppressLint;
import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupHelper;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.os.ParcelFileDescriptor;
import android.support.annotation.StringDef;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.brivitro.android.BuildConfig;
import com.brivitro.android.R;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Implements BackupHelper so that preference entities pass through performBackup and
 * restoreEntity. The NewApi suppression covers calls such as Configuration.getLocales(), which
 * getCurrentLocale guards with an SDK check.
 */
@SuppressWarnings("NewApi")
public class Settings implements BackupHelper {
    /**
     * Order matters here. DEFAULTS is patched before anything reads it, and the listener is
     * registered before cleanUp, so cleanUp's edits pass through the listener. None of the keys
     * cleanUp touches is a backup key, so cleanUp never requests a backup.
     */
    public Settings(Context context, SharedPreferences sharedPreferences,
                    BackupManager backupManager) {
        this.context = context;
        // The CIM server's default address is a setting (R.string.api_cim_base_uri or the
        // brivitro.backend.url system property).
        DEFAULTS.put(BASEURL, backendUri(context, R.string.api_cim_base_uri, "legacy/cim/"));
        // Follows the same rule for the geo server. With the system property set to a base B, both
        // APIs share B and differ only in their path, for example B + "/legacy/geo/".
        DEFAULTS.put(GEOSERVER_DEFINITIONS_BASE, backendUri(context, R.string.api_geoserver_base_uri, "legacy/geo/"));
        this.sharedPreferences = Preconditions.checkNotNull(sharedPreferences);

        // propagate changes to backup server
        backupListener = (prefs, key) -> {
            // BACKUP_KEYS is a list, so each change costs a linear scan. Changes to keys outside
            // the list never schedule a backup.
            if (BACKUP_KEYS.contains(key)) {
                // This only marks the app as needing a backup. The framework later calls
                // performBackup, which re-reads every stored backup key.
                backupManager.dataChanged();
            }
        };
        sharedPreferences.registerOnSharedPreferenceChangeListener(backupListener);

        // Runs last, once the listener is live and DEFAULTS is complete.
        cleanUp();
    }

    /**
     * Points every backend API at one server when set (e.g. a local backend on a random port):
     * each API lives below it under its own path.
     */
    public static final String BACKEND_URL_PROPERTY = "brivitro.backend.url";

    /**
     * @return the base URI of one backend API: the given path below the server that
     * {@link #BACKEND_URL_PROPERTY} names when that property is set, else the string resource.
     */
    public static String backendUri(Context context, int resource, String path) {
        // A missing property and an empty property both fall back to the string resource.
        String base = System.getProperty(BACKEND_URL_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            return context.getString(resource);
        }
        // Exactly one slash joins base and path: base "S" and base "S/" with path "legacy/cim/"
        // both give "S/legacy/cim/". The path must not start with a slash, or the result will
        // contain two.
        return (base.endsWith("/") ? base : base + "/") + path;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Lint-only annotation with source retention. It flags typed-accessor calls whose key is not
     * one of the listed strings, but it adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FIRST_RUN, LAST_FCM_REGISTRATION_FAILED, FCM_TOKEN, FCM_APP_VERSION,
            PAUSE_TIMESTAMP, USER_ID, NOTIFICATIONS_SENT, ONBOARDING_COMPLETED,
            ONBOARDING_STARTED, VERSION_CODE, BASEURL, WHITELIST_AMEND, BLACKLIST_AMEND,
            EXCLUSIVE_OFFERS_NOTIFICATIONS_ENABLED, FAVORITE_STORES_NOTIFICATIONS_ENABLED,
            BEACON_DEFINITIONS_TS, HAS_SEEN_CAMERA_REQUEST, HAS_SEEN_LOCATION_REQUEST,
            PREFERRED_LANGUAGE, NOTIFICATIONS_URL, RATING_REMINDER_ENABLED,
            POPUP_DAY_RATING_REMINDER, RATING_REMINDER_SNOOZE_COUNT,
            GEOSERVER_DEFINITIONS_BASE, CIM_USER_UUID, ADVERTISING_ID_HASH, APP_STARTED,
            NOTIFICATIONS_DOWNLOAD_TS, NOTIFICATIONS_FEED_JSON, NOTIFICATIONS_READ_TS,
            POPUP_DAY_LOYALTY_TEASER, POPUP_LOYALTY_TEASER_ENABLED,
            LOYALTY_ONBOARDING_COMPLETED, LOYALTY_POINTS_ONBOARDING_COMPLETED,
            LOYALTY_COINS_ENABLED, LOYALTY_COIN_DELAY, LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT,
            LOYALTY_COINS_FIRST_SHOWN, LOYALTY_SERIES_ENABLED,
            TOOLBAR_SCAN_BUTTON_HINT_SHOWN, TRACKING_SUBMISSION_ATTEMPTS, SCAN_HISTORY_MIGRATED,
            ENDPOINT_OVERRIDES, POPUP_DAY_LOYALTY21_TEASER,
            POPUP_LOYALTY21_TEASER_ENABLED, POPUP_DAY_LOYALTY_SERIES,
            POPUP_LOYALTY_SERIES_ENABLED, NOTIFICATIONS_READ_STATUS_MIGRATED,
            STOREFILTER_STARTSCREEN_LAST_ACTIVE_STORE, LOYALTY_REWARD_ORDER_EMAIL,
            LOYALTY_REWARD_ORDER_FORENAME, LOYALTY_REWARD_ORDER_SURNAME,
            LOYALTY_REWARD_ORDER_ADDRESS, LOYALTY_REWARD_ORDER_ADDRESS_ADDITIONAL,
            LOYALTY_REWARD_ORDER_ZIPCODE, LOYALTY_REWARD_ORDER_CITY,
            LOYALTY_TRANSFER_ONBOARDING_SHOWN, LOYALTY_REPORT_COIN_MISS,
            LOYALTY_APP_FOREGROUND_TIME, LAST_LOYALTY_OVERVIEW_FETCH,
            LOYALTY_ACHIEVEMENTS_ONBOARDING_SHOWN, LOYALTY_CHECK_FOR_NEW_ACHIEVEMENTS,
            LOYALTY_HAS_SEND_INITIAL_STORE_FAVORTIES_STATUS,
            BROCHURE_CLICKOUTS_OVERLAY_INITIALLY_SHOWN, BROCHURE_CLICKOUT_PAGES_SHOWN,
            GDPR_NOTICE_ACCEPTED, BROCHURE_TABBAR_ONBOARDING_SHOWN, WGW_MIGRATION_FINISHED,
            WGW_SEARCH_AGENT_MIGRATION_ID,
            GCF_ACTION_CAP_ENABLED, INFONLINE_ENABLED})
    public @interface Key { }

    /**
     * Shared preference keys that are included in the backup
     */
    private static final Collection<String> BACKUP_KEYS;

    /**
     * Each value's boxed type fixes which typed getter may be used for that key and how
     * restoreEntity decodes its backup. A null value marks a string key with no default. The map
     * is public and mutable, and the constructor writes to it.
     */
    public static final Map<String, Object> DEFAULTS = new ArrayMap<>();

    /**
     * Guards the visitorId and userUuid caches. fetchOrGenerateVisitorId calls getUserUuid while
     * already holding this lock, which works because Java monitors are reentrant.
     */
    private final Object idLock = new Object();

    /**
     * Used for string resources, for the Configuration read in getCurrentLocale and for id
     * creation.
     */
    private final Context context;

    private final SharedPreferences sharedPreferences;

    // SharedPreferences holds its listeners only weakly, so this field keeps it alive.
    private final SharedPreferences.OnSharedPreferenceChangeListener backupListener;

    /**
     * In-memory copies of the stored ids. Both are null until first requested and are only read or
     * written while holding idLock.
     */
    private String visitorId;
    private String userUuid;

    /**
     * Only the string values are persisted. A constant can be renamed freely, but changing its
     * value leaves the old stored entry behind, and the key then reads as its default.
     */
    public static final String FIRST_RUN = "de.marktjagd.android.Settings.FIRST_RUN";

    /**
     * Kept private because only cleanUp reads them. It copies their values into FCM_TOKEN and
     * LAST_FCM_REGISTRATION_FAILED and then deletes them.
     */
    private static final String GCM_TOKEN_SENT_TO_SERVER = "de.marktjagd.android.Settings.GCM_TOKEN_SENT_TO_SERVER";
    private static final String GCM_TOKEN = "de.marktjagd.android.Settings.GCM_TOKEN";

    private static final String VISITOR_ID = "de.marktjagd.android.Settings.VISITOR_ID";
    /**
     * cleanUp deletes this key, RUN_COUNT and USER_DEVICE_ID whenever they are present at
     * construction.
     */
    private static final String NAVIGATION_DRAWER_LEARNED = "de.marktjagd.android.Settings.NAVIGATION_DRAWER_LEARNED";
    private static final String USER_DEVICE_ID = "de.marktjagd.android.Settings.USER_DEVICE_ID";

    public static final String NOTIFICATIONS_SENT = "de.marktjagd.android.Settings.NOTIFICATIONS_SENT";

    public static final String POPUP_DAY_RATING_REMINDER = "de.marktjagd.android.Settings.POPUP_DAY_RATING_REMINDER";
    public static final String RATING_REMINDER_ENABLED = "de.marktjagd.android.Settings.RATING_REMINDER_ENABLED";
    public static final String RATING_REMINDER_SNOOZE_COUNT = "de.marktjagd.android.Settings.RATING_REMINDER_SNOOZE_COUNT";
    private static final String RUN_COUNT = "de.marktjagd.android.Settings.RUN_COUNT";
    public static final String VERSION_CODE = "de.marktjagd.android.Settings.VERSION_CODE";

    public static final String USER_ID = "de.marktjagd.android.Settings.USER_ID";

    public static final String EXCLUSIVE_OFFERS_NOTIFICATIONS_ENABLED =
            "de.marktjagd.android.Settings.MESSAGING_GENERAL_ENABLED";
    public static final String FAVORITE_STORES_NOTIFICATIONS_ENABLED =
            "de.marktjagd.android.Settings.MESSAGING_FAVORITE_STORES_ENABLED";

    public static final String HAS_SEEN_LOCATION_REQUEST = "HAS_SEEN_LOCATION_REQUEST";
    public static final String HAS_SEEN_CAMERA_REQUEST = "HAS_SEEN_CAMERA_REQUEST";

    /**
     * The stored strings differ from the constant names, and only the stored strings reach the
     * store and the backup.
     */
    public static final String FCM_TOKEN = "GCM_REGISTRATION_ID";
    public static final String FCM_APP_VERSION = "GCM_APP_VERSION";
    public static final String LAST_FCM_REGISTRATION_FAILED = "LAST_GCM_REGISTRATION_FAILED";

    public static final String GCF_ACTION_CAP_ENABLED = "GCF_ACTION_CAP_ENABLED";

    public static final String ONBOARDING_COMPLETED = "MJ_ONBOARDING_COMPLETED";
    public static final String ONBOARDING_STARTED = "MJ_ONBOARDING_STARTED";

    public static final String NOTIFICATIONS_DOWNLOAD_TS = "NOTIFICATIONS_DOWNLOAD_TS";

    public static final String ADVERTISING_ID_HASH = "REINTRODUCED_ADVERTISING_ID_HASH";
    public static final String PAUSE_TIMESTAMP = "pause_timestamp";

    public static final String WHITELIST_AMEND = "WHITELIST_AMEND";
    public static final String BLACKLIST_AMEND = "BLACKLIST_AMEND";

    public static final String BASEURL = "server_base";

    public static final String ENDPOINT_OVERRIDES = "endpoint_overrides";

    public static final String CIM_USER_UUID = "uuid";

    public static final String BEACON_DEFINITIONS_TS = "BEACON_DEFINITIONS_TS";
    public static final String GEOSERVER_DEFINITIONS_BASE = "GEOSERVER_DEFINITIONS_BASE";

    public static final String NOTIFICATIONS_READ_TS = "NOTIFICATIONS_READ_TS";
    public static final String NOTIFICATIONS_FEED_JSON = "NOTIFICATIONS_FEED_JSON";

    public static final String APP_STARTED = "APP_STARTED";

    public static final String POPUP_DAY_LOYALTY_TEASER = "POPUP_DAY_LOYALTY_TEASER";
    public static final String POPUP_LOYALTY_TEASER_ENABLED = "POPUP_LOYALTY_TEASER_ENABLED";
    public static final String LOYALTY_ONBOARDING_COMPLETED = "LOYALTY_ONBOARDING_COMPLETED";
    public static final String LOYALTY_POINTS_ONBOARDING_COMPLETED = "LOYALTY_POINTS_ONBOARDING_COMPLETED";

    public static final String LOYALTY_COINS_FIRST_SHOWN = "LOYALTY_COINS_FIRST_SHOWN";
    public static final String LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT = "LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT";
    public static final String LOYALTY_COIN_DELAY = "LOYALTY_COIN_DELAY";
    public static final String LOYALTY_COINS_ENABLED = "LOYALTY_COINS_ENABLED";
    public static final String LOYALTY_SERIES_ENABLED = "LOYALTY_SERIES_ENABLED";

    public static final String TOOLBAR_SCAN_BUTTON_HINT_SHOWN = "TOOLBAR_SCAN_BUTTON_HINT_SHOWN";
    public static final String SCAN_HISTORY_MIGRATED = "SCAN_HISTORY_MIGRATED";

    public static final String POPUP_DAY_LOYALTY21_TEASER = "POPUP_DAY_LOYALTY21_TEASER";
    public static final String POPUP_LOYALTY21_TEASER_ENABLED = "POPUP_LOYALTY21_TEASER_ENABLED";
    public static final String POPUP_DAY_LOYALTY_SERIES = "POPUP_DAY_LOYALTY_SERIES";
    public static final String POPUP_LOYALTY_SERIES_ENABLED = "POPUP_LOYALTY_SERIES_ENABLED";
    public static final String STARTSCREEN_ONBOARDING_SHOWN = "STARTSCREEN_ONBOARDING_SHOWN";
    public static final String STOREFILTER_STARTSCREEN_LAST_ACTIVE_STORE = "STOREFILTER_STARTSCREEN_LAST_ACTIVE_STORE";

    public static final String PREFERRED_LANGUAGE = "PREFERRED_LANGUAGE";
    public static final String NOTIFICATIONS_URL = "NOTIFICATIONS_URL";

    public static final String TRACKING_SUBMISSION_ATTEMPTS = "TRACKING_SUBMISSION_ATTEMPTS";

    public static final String NOTIFICATIONS_READ_STATUS_MIGRATED = "NOTIFICATIONS_READ_STATUS_MIGRATED";

    public static final String LOYALTY_REWARD_ORDER_EMAIL = "LOYALTY_REWARD_ORDER_EMAIL";
    public static final String LOYALTY_REWARD_ORDER_FORENAME = "LOYALTY_REWARD_ORDER_FORENAME";
    public static final String LOYALTY_REWARD_ORDER_SURNAME = "LOYALTY_REWARD_ORDER_SURNAME";
    public static final String LOYALTY_REWARD_ORDER_ADDRESS = "LOYALTY_REWARD_ORDER_ADDRESS";
    public static final String LOYALTY_REWARD_ORDER_ADDRESS_ADDITIONAL = "LOYALTY_REWARD_ORDER_ADDRESS_ADDITIONAL";
    public static final String LOYALTY_REWARD_ORDER_ZIPCODE = "LOYALTY_REWARD_ORDER_ZIPCODE";
    public static final String LOYALTY_REWARD_ORDER_CITY = "LOYALTY_REWARD_ORDER_CITY";

    public static final String LOYALTY_TRANSFER_ONBOARDING_SHOWN = "LOYALTY_TRANSFER_ONBOARDING_SHOWN";
    public static final String LOYALTY_REPORT_COIN_MISS = "LOYALTY_REPORT_COIN_MISS";
    public static final String LOYALTY_CHECK_FOR_NEW_ACHIEVEMENTS = "LOYALTY_CHECK_FOR_NEW_ACHIEVEMENTS";

    public static final String LOYALTY_APP_FOREGROUND_TIME = "LOYALTY_APP_FOREGROUND_TIME";

    public static final String LOYALTY_ACHIEVEMENTS_ONBOARDING_SHOWN = "LOYALTY_ACHIEVEMENTS_ONBOARDING_SHOW";

    public static final String LAST_LOYALTY_OVERVIEW_FETCH = "LAST_LOYALTY_OVERVIEW_FETCH";

    public static final String LOYALTY_HAS_SEND_INITIAL_STORE_FAVORTIES_STATUS = "LOYALTY_HAS_SEND_INITIAL_STORE_FAVORTIES_STATUS";

    public static final String BROCHURE_CLICKOUTS_OVERLAY_INITIALLY_SHOWN = "BROCHURE_CLICKOUTS_OVERLAY_INITIALLY_SHOWN";
    public static final String BROCHURE_CLICKOUT_PAGES_SHOWN = "BROCHURE_CLICKOUT_PAGES_SHOWN";

    public static final String GDPR_NOTICE_ACCEPTED = "GDPR_NOTICE_ACCEPTED";

    public static final String BROCHURE_TABBAR_ONBOARDING_SHOWN = "BROCHURE_TABBAR_ONBOARDING_SHOWN";

    public static final String INFONLINE_ENABLED = "INFONLINE_ENABLED";

    public static final String WGW_MIGRATION_FINISHED = "WGW_MIGRATION_FINISHED";
    public static final String WGW_SEARCH_AGENT_MIGRATION_ID = "WGW_SEARCH_AGENT_MIGRATION_ID";

    static {
        // The boxed literal types matter: 0L makes a Long default and 0 makes an Integer default.
        // So NOTIFICATIONS_SENT must be read with getLong and may be incremented, while
        // FCM_APP_VERSION must be read with getInt. Using the other getter throws
        // ClassCastException at the cast to the boxed type.
        DEFAULTS.put(FIRST_RUN, true);
        DEFAULTS.put(NOTIFICATIONS_SENT, 0L);
        DEFAULTS.put(POPUP_DAY_RATING_REMINDER, 0L);
        DEFAULTS.put(RATING_REMINDER_ENABLED, true);
        DEFAULTS.put(RATING_REMINDER_SNOOZE_COUNT, 0L);
        DEFAULTS.put(VERSION_CODE, 0L);
        DEFAULTS.put(USER_ID, 0L);
        DEFAULTS.put(EXCLUSIVE_OFFERS_NOTIFICATIONS_ENABLED, true);
        DEFAULTS.put(FAVORITE_STORES_NOTIFICATIONS_ENABLED, true);
        DEFAULTS.put(HAS_SEEN_LOCATION_REQUEST, false);
        DEFAULTS.put(HAS_SEEN_CAMERA_REQUEST, false);
        // Empty-string defaults make getString return "" rather than null for an unset key, unlike
        // the null defaults further down.
        DEFAULTS.put(FCM_TOKEN, "");
        DEFAULTS.put(FCM_APP_VERSION, 0);
        DEFAULTS.put(LAST_FCM_REGISTRATION_FAILED, false);
        DEFAULTS.put(GCF_ACTION_CAP_ENABLED, true);
        DEFAULTS.put(NOTIFICATIONS_DOWNLOAD_TS, 0L);
        DEFAULTS.put(ADVERTISING_ID_HASH, "");
        DEFAULTS.put(PAUSE_TIMESTAMP, 0L);
        DEFAULTS.put(WHITELIST_AMEND, "");
        DEFAULTS.put(BLACKLIST_AMEND, "");
        // The constructor replaces this value with one derived from a resource or the system
        // property, so this literal only applies before the first Settings is built.
        DEFAULTS.put(BASEURL, "https://www.scanner-app.example");
        DEFAULTS.put(ENDPOINT_OVERRIDES, "");
        DEFAULTS.put(CIM_USER_UUID, "");
        DEFAULTS.put(BEACON_DEFINITIONS_TS, 0L);
        DEFAULTS.put(NOTIFICATIONS_READ_TS, 0L);
        DEFAULTS.put(NOTIFICATIONS_FEED_JSON, "");
        DEFAULTS.put(APP_STARTED, false);
        DEFAULTS.put(POPUP_DAY_LOYALTY_TEASER, 0L);
        DEFAULTS.put(POPUP_LOYALTY_TEASER_ENABLED, true);
        DEFAULTS.put(LOYALTY_ONBOARDING_COMPLETED, false);
        DEFAULTS.put(LOYALTY_POINTS_ONBOARDING_COMPLETED, false);
        DEFAULTS.put(GEOSERVER_DEFINITIONS_BASE, "https://geoserver.scanner-app.example");
        DEFAULTS.put(LOYALTY_COINS_ENABLED, true);
        // An Integer rather than a Long, so this key must be read with getInt.
        DEFAULTS.put(LOYALTY_COIN_DELAY, 3000);
        DEFAULTS.put(LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT, 0);
        DEFAULTS.put(LOYALTY_COINS_FIRST_SHOWN, false);
        DEFAULTS.put(LOYALTY_SERIES_ENABLED, true);
        DEFAULTS.put(TOOLBAR_SCAN_BUTTON_HINT_SHOWN, false);
        DEFAULTS.put(SCAN_HISTORY_MIGRATED, false);
        DEFAULTS.put(ONBOARDING_COMPLETED, false);
        DEFAULTS.put(ONBOARDING_STARTED, false);
        DEFAULTS.put(POPUP_DAY_LOYALTY21_TEASER, 0L);
        DEFAULTS.put(POPUP_LOYALTY21_TEASER_ENABLED, true);
        DEFAULTS.put(POPUP_DAY_LOYALTY_SERIES, 0L);
        DEFAULTS.put(POPUP_LOYALTY_SERIES_ENABLED, true);
        DEFAULTS.put(STARTSCREEN_ONBOARDING_SHOWN, false);
        // getLong returns -1 for this key until a value is stored.
        DEFAULTS.put(STOREFILTER_STARTSCREEN_LAST_ACTIVE_STORE, -1L);
        // Null defaults work only with getString. getBoolean, getLong and getInt unbox the default
        // and would throw NullPointerException. For PREFERRED_LANGUAGE, null tells
        // getCurrentLocale to fall back to the device locales.
        DEFAULTS.put(PREFERRED_LANGUAGE, null);
        DEFAULTS.put(NOTIFICATIONS_URL, null);
        DEFAULTS.put(TRACKING_SUBMISSION_ATTEMPTS, 0);
        DEFAULTS.put(NOTIFICATIONS_READ_STATUS_MIGRATED, false);
        DEFAULTS.put(LOYALTY_REWARD_ORDER_EMAIL, null);
        DEFAULTS.put(LOYALTY_REWARD_ORDER_FORENAME, null);
        DEFAULTS.put(LOYALTY_REWARD_ORDER_SURNAME, null);
        DEFAULTS.put(LOYALTY_REWARD_ORDER_ADDRESS, null);
        DEFAULTS.put(LOYALTY_REWARD_ORDER_ADDRESS_ADDITIONAL, null);
        DEFAULTS.put(LOYALTY_REWARD_ORDER_ZIPCODE, null);
        DEFAULTS.put(LOYALTY_REWARD_ORDER_CITY, null);
        DEFAULTS.put(LOYALTY_TRANSFER_ONBOARDING_SHOWN, false);
        DEFAULTS.put(LOYALTY_REPORT_COIN_MISS, true);
        DEFAULTS.put(LOYALTY_APP_FOREGROUND_TIME, 0L);
        DEFAULTS.put(LOYALTY_ACHIEVEMENTS_ONBOARDING_SHOWN, false);
        DEFAULTS.put(LAST_LOYALTY_OVERVIEW_FETCH, 0L);
        DEFAULTS.put(LOYALTY_CHECK_FOR_NEW_ACHIEVEMENTS, false);
        DEFAULTS.put(LOYALTY_HAS_SEND_INITIAL_STORE_FAVORTIES_STATUS, false);
        DEFAULTS.put(BROCHURE_CLICKOUTS_OVERLAY_INITIALLY_SHOWN, false);
        DEFAULTS.put(BROCHURE_CLICKOUT_PAGES_SHOWN, 0L);
        DEFAULTS.put(GDPR_NOTICE_ACCEPTED, false);
        DEFAULTS.put(BROCHURE_TABBAR_ONBOARDING_SHOWN, false);
        DEFAULTS.put(WGW_MIGRATION_FINISHED, false);
        DEFAULTS.put(WGW_SEARCH_AGENT_MIGRATION_ID, null);
        DEFAULTS.put(INFONLINE_ENABLED, true);

        // Membership here controls two things: which changes trigger dataChanged() and which keys
        // performBackup writes. A key added here without a typed, non-null entry in DEFAULTS is
        // restored as a string.
        BACKUP_KEYS = new ArrayList<>();
        BACKUP_KEYS.add(FIRST_RUN);
        BACKUP_KEYS.add(POPUP_DAY_RATING_REMINDER);
        BACKUP_KEYS.add(RATING_REMINDER_ENABLED);
        BACKUP_KEYS.add(RATING_REMINDER_SNOOZE_COUNT);
        BACKUP_KEYS.add(USER_ID);
        BACKUP_KEYS.add(EXCLUSIVE_OFFERS_NOTIFICATIONS_ENABLED);
        BACKUP_KEYS.add(FAVORITE_STORES_NOTIFICATIONS_ENABLED);
        BACKUP_KEYS.add(GCF_ACTION_CAP_ENABLED);
        BACKUP_KEYS.add(ADVERTISING_ID_HASH);
        BACKUP_KEYS.add(CIM_USER_UUID);
        BACKUP_KEYS.add(VISITOR_ID);
        BACKUP_KEYS.add(POPUP_LOYALTY_TEASER_ENABLED);
        BACKUP_KEYS.add(LOYALTY_ONBOARDING_COMPLETED);
        BACKUP_KEYS.add(LOYALTY_POINTS_ONBOARDING_COMPLETED);
        BACKUP_KEYS.add(LOYALTY_COINS_ENABLED);
        BACKUP_KEYS.add(LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT);
        BACKUP_KEYS.add(LOYALTY_COINS_FIRST_SHOWN);
        BACKUP_KEYS.add(LOYALTY_SERIES_ENABLED);
        BACKUP_KEYS.add(TOOLBAR_SCAN_BUTTON_HINT_SHOWN);
        BACKUP_KEYS.add(SCAN_HISTORY_MIGRATED);
        BACKUP_KEYS.add(ONBOARDING_COMPLETED);
        BACKUP_KEYS.add(ONBOARDING_STARTED);
        BACKUP_KEYS.add(POPUP_DAY_LOYALTY21_TEASER);
        BACKUP_KEYS.add(POPUP_LOYALTY21_TEASER_ENABLED);
        BACKUP_KEYS.add(POPUP_DAY_LOYALTY_SERIES);
        BACKUP_KEYS.add(POPUP_LOYALTY_SERIES_ENABLED);
        BACKUP_KEYS.add(STARTSCREEN_ONBOARDING_SHOWN);
        BACKUP_KEYS.add(PREFERRED_LANGUAGE);
        BACKUP_KEYS.add(NOTIFICATIONS_READ_STATUS_MIGRATED);
        BACKUP_KEYS.add(LOYALTY_REWARD_ORDER_EMAIL);
        BACKUP_KEYS.add(LOYALTY_REWARD_ORDER_FORENAME);
        BACKUP_KEYS.add(LOYALTY_REWARD_ORDER_SURNAME);
        BACKUP_KEYS.add(LOYALTY_REWARD_ORDER_ADDRESS);
        BACKUP_KEYS.add(LOYALTY_REWARD_ORDER_ADDRESS_ADDITIONAL);
        BACKUP_KEYS.add(LOYALTY_REWARD_ORDER_ZIPCODE);
        BACKUP_KEYS.add(LOYALTY_REWARD_ORDER_CITY);
        BACKUP_KEYS.add(LOYALTY_TRANSFER_ONBOARDING_SHOWN);
        BACKUP_KEYS.add(LOYALTY_APP_FOREGROUND_TIME);
        BACKUP_KEYS.add(LOYALTY_ACHIEVEMENTS_ONBOARDING_SHOWN);
        BACKUP_KEYS.add(LOYALTY_HAS_SEND_INITIAL_STORE_FAVORTIES_STATUS);
        BACKUP_KEYS.add(BROCHURE_CLICKOUTS_OVERLAY_INITIALLY_SHOWN);
        BACKUP_KEYS.add(BROCHURE_TABBAR_ONBOARDING_SHOWN);
        BACKUP_KEYS.add(WGW_MIGRATION_FINISHED);
        BACKUP_KEYS.add(WGW_SEARCH_AGENT_MIGRATION_ID);
        BACKUP_KEYS.add(INFONLINE_ENABLED);
    }

    /**
     * Returns the stored value or else the key's default. The cast throws ClassCastException if
     * the default is not a String, and SharedPreferences throws the same if the stored value has
     * another type.
     */
    public String getString(@Key String key) {
        return sharedPreferences.getString(key, (String) DEFAULTS.get(key));
    }

    /**
     * The default is unboxed while the arguments are evaluated, before the store is consulted. The
     * key therefore needs a non-null Boolean in DEFAULTS, or the call throws NullPointerException.
     */
    public boolean getBoolean(@Key String key) {
        return sharedPreferences.getBoolean(key, (Boolean) DEFAULTS.get(key));
    }

    /**
     * Same contract as getBoolean but with a Long default. A key with an Integer default, such as
     * LOYALTY_COIN_DELAY, fails the cast.
     */
    public long getLong(@Key String key) {
        return sharedPreferences.getLong(key, (Long) DEFAULTS.get(key));
    }

    /**
     * Needs an Integer default, for example TRACKING_SUBMISSION_ATTEMPTS or
     * LOYALTY_COIN_TEASER_SNACKBAR_SHOW_COUNT.
     */
    public int getInt(@Key String key) {
        return sharedPreferences.getInt(key, (Integer) DEFAULTS.get(key));
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a
     * following get already sees the new value. A null value removes the key, after which
     * getString returns the default again.
     */
    public void setString(@Key String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Each setter applies its own editor, so every call notifies the backup listener separately.
     */
    public void setBoolean(@Key String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void setLong(@Key String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public void setInt(@Key String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * After removal the typed getters return the DEFAULTS value again.
     */
    public void remove(@Key String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * On the first call this may create and persist both the user UUID and the visitor id.
     */
    public String getVisitorId() {
        return fetchOrGenerateVisitorId();
    }

    /**
     * Lookup order is the cached field, then the stored CIM_USER_UUID, then a newly created id
     * that is persisted. The whole sequence runs under idLock, so concurrent first calls create
     * only one id.
     */
    public String getUserUuid() {
        synchronized (idLock) {
            String uuid = userUuid;

            if (uuid == null) {
                uuid = getString(CIM_USER_UUID);

                // The CIM_USER_UUID default is "", so an unset key shows up here as empty rather
                // than null.
                if (TextUtils.isEmpty(uuid)) {
                    // The new id is stored unchanged, and fetchOrGenerateVisitorId later derives
                    // the visitor id from it.
                    uuid = GlobalId.createCompactId(context);
                    setString(CIM_USER_UUID, uuid);
                }

                userUuid = uuid;
            }

            return uuid;
        }
    }

    /**
     * The cache is updated under the lock, but the store write happens after the lock is released.
     * Passing null clears both the cache and the stored key, so the next getUserUuid reads the ""
     * default and creates a fresh id.
     */
    public void setUserUuid(String uuid) {
        synchronized (idLock) {
            userUuid = uuid;
        }
        setString(CIM_USER_UUID, uuid);
    }

    public long getUserId() {
        return getLong(USER_ID);
    }

    public boolean hasSeenLocationRequest() {
        return getBoolean(HAS_SEEN_LOCATION_REQUEST);
    }

    /**
     * Only ever set to true here; within this class only remove resets it.
     */
    public void setHasSeenLocationRequest() {
        setBoolean(HAS_SEEN_LOCATION_REQUEST, true);
    }

    public boolean hasSeenCameraRequest() {
        return getBoolean(HAS_SEEN_CAMERA_REQUEST);
    }

    public void setHasSeenCameraRequest() {
        setBoolean(HAS_SEEN_CAMERA_REQUEST, true);
    }

    /**
     * Returns true if either notification kind is enabled. Both default to true, so a fresh
     * install allows notifications.
     */
    public boolean isAllowingNotifications() {
        return getBoolean(EXCLUSIVE_OFFERS_NOTIFICATIONS_ENABLED)
                || getBoolean(FAVORITE_STORES_NOTIFICATIONS_ENABLED);
    }

    /**
     * Resolution order is the stored PREFERRED_LANGUAGE, then the first device locale whose
     * language is in SUPPORTED_LANGUAGES, then the first entry of that list.
     */
    public Locale getCurrentLocale() {
        String language = getString(PREFERRED_LANGUAGE);

        if (language == null) {
            Resources resources = context.getResources();
            Configuration configuration = resources != null ? resources.getConfiguration() : null;
            final String DEFAULT_LANGUAGE = BuildConfig.SUPPORTED_LANGUAGES.get(0);

            if (configuration != null) {
                // From API 24 the configuration carries a ranked LocaleList, and the loop takes
                // the highest-ranked supported language. For example, device locales [fr, it]
                // where only "it" is supported yield "it".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LocaleList locales = configuration.getLocales();

                    language = DEFAULT_LANGUAGE;
                    for (int i = 0; i < locales.size(); ++i) {
                        Locale locale = locales.get(i);

                        if (BuildConfig.SUPPORTED_LANGUAGES.contains(locale.getLanguage())) {
                            language = locale.getLanguage();
                            break;
                        }
                    }
                } else {
                    // Before API 24 only the single primary configuration.locale is checked.
                    language = configuration.locale != null
                            && BuildConfig.SUPPORTED_LANGUAGES.contains(configuration.locale.getLanguage())
                            ? configuration.locale.getLanguage()
                            : DEFAULT_LANGUAGE;
                }
            } else {
                language = DEFAULT_LANGUAGE;
            }
        }

        // Reached only when the first SUPPORTED_LANGUAGES entry is null, since every other path
        // assigns either a locale's language or that entry.
        if (language == null) {
            language = "de";
        }

        // plain language codes get the CH region
        return language.contains("-")
                ? Locale.forLanguageTag(language)
                : new Locale(language, "CH");
    }

    /**
     * Passing null clears the preference, so getCurrentLocale follows the device again. Any value
     * not in SUPPORTED_LANGUAGES is rejected with IllegalArgumentException and nothing is stored.
     * PREFERRED_LANGUAGE is a backup key, so each accepted change schedules a backup.
     */
    public void setPreferredLanguage(String language) {
        if (language == null) {
            setString(PREFERRED_LANGUAGE, null);
        } else {
            if (BuildConfig.SUPPORTED_LANGUAGES.contains(language)) {
                setString(PREFERRED_LANGUAGE, language);
            } else {
                throw new IllegalArgumentException("Unsupported language: " + language);
            }
        }
    }

    /**
     * Increase value for key by 1
     * @param key Key to update
     */
    public void increment(@Key String key) {
        increment(key, 1);
    }

    /**
     * Read-modify-write on a Long key. It is synchronized on this instance, so two increment calls
     * cannot both read the same old value, but setLong calls on the same key from elsewhere are
     * not covered. For example, RATING_REMINDER_SNOOZE_COUNT at 2 with increment 3 becomes 5. A
     * key with an Integer default fails in getLong.
     */
    public synchronized void increment(@Key String key, int increment) {
        setLong(key, getLong(key) + increment);
    }

    /**
     * oldState and newState are ignored, so every run writes every stored backup key in full
     * rather than only the keys that changed.
     */
    @Override
    public void performBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
                              ParcelFileDescriptor newState) {
        // getAll() holds only keys that were actually stored. A backup key that was never set is
        // not written, and after a restore it still reads as its default.
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String key = entry.getKey();

            if (!BACKUP_KEYS.contains(key)) {
                continue;
            }

            Object value = entry.getValue();

            Timber.d("Backing up shared setting %s, value: %s", key, value);

            try {
                // The encoding follows the runtime type: one byte, 1 or 0, for booleans; 4 or 8
                // big-endian bytes from ByteBuffer for floats, ints and longs. The entity size in
                // each header equals the number of bytes written.
                if (value instanceof Boolean) {
                    Boolean b = (Boolean) value;
                    data.writeEntityHeader(key, Byte.BYTES);
                    data.writeEntityData(b ? new byte[] { 1 } : new byte[] { 0 }, Byte.BYTES);
                } else if (value instanceof Float) {
                    Float f = (Float) value;
                    data.writeEntityHeader(key, Float.BYTES);
                    data.writeEntityData(ByteBuffer.allocate(Float.BYTES)
                            .putFloat(f)
                            .array(), Float.BYTES);
                } else if (value instanceof Integer) {
                    Integer i = (Integer) value;
                    data.writeEntityHeader(key, Integer.BYTES);
                    data.writeEntityData(ByteBuffer.allocate(Integer.BYTES)
                            .putInt(i)
                            .array(), Integer.BYTES);
                } else if (value instanceof Long) {
                    Long l = (Long) value;
                    data.writeEntityHeader(key, Long.BYTES);
                    data.writeEntityData(ByteBuffer.allocate(Long.BYTES)
                            .putLong(l)
                            .array(), Long.BYTES);
                } else if (value instanceof String) {
                    // Both this getBytes() and restoreEntity's new String(byte[]) use the platform
                    // default charset.
                    byte[] array = ((String) value).getBytes();
                    data.writeEntityHeader(key, array.length);
                    data.writeEntityData(array, array.length);
                } else if (value instanceof Set) {
                    Set<?> set = (Set<?>) value;
                    // A set entity is a sequence of 4-byte length prefixes, each followed by that
                    // many string bytes. For example, {"ab", "c"} takes 2*4 + 3 = 11 bytes, which
                    // restoreEntity reads back element by element.
                    int bufferLen = set.size() * Integer.BYTES;
                    for (Object element : set) {
                        if (element instanceof String) {
                            bufferLen += ((String) element).getBytes().length;
                        }
                    }
                    ByteBuffer buffer = ByteBuffer.allocateDirect(bufferLen);
                    for (Object element : set) {
                        if (element instanceof String) {
                            byte[] array = ((String) element).getBytes();
                            buffer.putInt(array.length);
                            buffer.put(array);
                        }
                    }
                    data.writeEntityHeader(key, bufferLen);
                    data.writeEntityData(buffer.array(), bufferLen);
                }
            } catch (IOException e) {
                // A failed key is logged and the loop moves on, so one bad entry does not stop the
                // others.
                Timber.w(e, "Couldn't backup shared setting %s", key);
            }
        }
    }

    /**
     * No state is recorded, which is why performBackup cannot tell what changed since its last
     * run.
     */
    @Override
    public void writeNewStateDescription(ParcelFileDescriptor newState) {
        // not needed
    }

    /**
     * Called once per backed-up entity. Writes use commit(), so each restored value is on disk
     * before the next entity arrives. Each write of a backup key also fires the listener and calls
     * dataChanged.
     */
    @Override
    @SuppressLint("ApplySharedPref")
    public void restoreEntity(BackupDataInputStream blob) {
        String key = blob.getKey();
        // The stored type is taken from DEFAULTS, not from the data, so each backup key needs a
        // non-null default of the same type it was saved with. A backup key that is missing from
        // DEFAULTS or has a null default is restored as a string; any other key falls through to
        // the skip branch and keeps its current value.
        Object def = DEFAULTS.get(key);

        try {
            if (def instanceof Boolean) {
                // read() returns -1 on an empty blob, which also maps to false.
                boolean value = blob.read() == 1;
                sharedPreferences.edit().putBoolean(key, value).commit();
            } else if (def instanceof Float) {
                byte[] buffer = new byte[Float.BYTES];
                // A fixed-size value is stored only when its full width was read. A shorter blob
                // leaves the current value untouched but still reaches the log below.
                if (blob.read(buffer) == Float.BYTES) {
                    float value = ByteBuffer.wrap(buffer).getFloat();
                    sharedPreferences.edit().putFloat(key, value).apply();
                }
            } else if (def instanceof Integer) {
                byte[] buffer = new byte[Integer.BYTES];
                if (blob.read(buffer) == Integer.BYTES) {
                    int value = ByteBuffer.wrap(buffer).getInt();
                    sharedPreferences.edit().putInt(key, value).commit();
                }
            } else if (def instanceof Long) {
                byte[] buffer = new byte[Long.BYTES];
                if (blob.read(buffer) == Long.BYTES) {
                    long value = ByteBuffer.wrap(buffer).getLong();
                    sharedPreferences.edit().putLong(key, value).commit();
                }
            } else if (def instanceof String || (def == null && BACKUP_KEYS.contains(key))) {
                // Reads the whole entity as one string; a short read stores nothing.
                byte[] buffer = new byte[blob.size()];
                if (blob.read(buffer) == blob.size()) {
                    sharedPreferences.edit().putString(key, new String(buffer)).commit();
                }
            } else if (def instanceof Set) {
                Set<String> strings = new ArraySet<>();
                int setSize = blob.size();
                // setSize counts the remaining bytes. For the 11-byte {"ab","c"} entity it goes
                // 11, 7, 5, 1, 0 as each prefix and element is consumed.
                while (setSize > 0) {
                    // each element is prefixed by its length as a 4-byte int
                    byte[] sizeBuffer = new byte[Integer.BYTES];
                    // Any short read or negative length ends the restore without storing a partial
                    // set.
                    if (blob.read(sizeBuffer) != Integer.BYTES) {
                        return;
                    }
                    int elementSize = ByteBuffer.wrap(sizeBuffer).getInt();
                    if (elementSize < 0) {
                        return;
                    }
                    setSize -= Integer.BYTES;
                    byte[] buffer = new byte[elementSize];
                    if (blob.read(buffer) != elementSize) {
                        return;
                    }
                    setSize -= elementSize;
                    strings.add(new String(buffer));
                }
                sharedPreferences.edit().putStringSet(key, strings).commit();
            } else {
                // Consumes this entity's bytes without storing them.
                blob.skip(blob.size());
                Timber.w("Failed to restore %s: can't determine target type for %s", key, def);
            }
            // Reads the value back from the store, so a skipped or short entity logs whatever
            // value was there before.
            Timber.d("Restored shared setting %s to %s",
                    key, sharedPreferences.getAll().get(key));
        } catch (IOException e) {
            // A read failure is logged and not rethrown, and the key keeps its previous value.
            Timber.w(e, "Failed to restore shared setting for %s", key);
        }
    }

    /**
     * Lookup order is the cached field, then the stored VISITOR_ID, then the user UUID. The result
     * is normalised, and it is written back only when something changed.
     */
    private String fetchOrGenerateVisitorId() {
        synchronized (idLock) {
            boolean dirty = false;

            if (visitorId == null) {
                visitorId = sharedPreferences.getString(VISITOR_ID, null);
            }

            if (visitorId == null) {
                visitorId = getUserUuid();
                dirty = true;
            }

            // For example, a 36-character id with four hyphens becomes 32 characters here, so the
            // length cut below leaves it as is.
            if (visitorId.contains("-")) {
                visitorId = visitorId.replace("-", "");
                dirty = true;
            }

            // Caps longer ids at their first 32 characters.
            if (visitorId.length() > 32) {
                visitorId = visitorId.substring(0, 32);
                dirty = true;
            }

            // A stored value that already had the final form is not rewritten, so repeat calls do
            // not touch the store.
            if (dirty) {
                sharedPreferences.edit()
                        .putString(VISITOR_ID, visitorId)
                        .apply();
            }

            return visitorId;
        }
    }

    /**
     * Clean up old and legacy keys
     */
    private void cleanUp() {
        // All edits go into one editor and are applied together, and only if at least one legacy
        // key was present.
        SharedPreferences SP = sharedPreferences;
        SharedPreferences.Editor editor = SP.edit();
        boolean hasChanges = false;

        if (SP.contains(NAVIGATION_DRAWER_LEARNED)) {
            editor.remove(NAVIGATION_DRAWER_LEARNED);
            hasChanges = true;
        }

        if (SP.contains(RUN_COUNT)) {
            editor.remove(RUN_COUNT);
            hasChanges = true;
        }

        if (SP.contains(USER_DEVICE_ID)) {
            editor.remove(USER_DEVICE_ID);
            hasChanges = true;
        }

        if (SP.contains(GCM_TOKEN)) {
            // Copies the old token into FCM_TOKEN, overwriting any value already stored there.
            editor.putString(FCM_TOKEN, SP.getString(GCM_TOKEN, ""));
            editor.remove(GCM_TOKEN);
            hasChanges = true;
        }

        if (SP.contains(GCM_TOKEN_SENT_TO_SERVER)) {
            // The meaning flips: a legacy flag of true, meaning the token was sent, becomes
            // LAST_FCM_REGISTRATION_FAILED false, and a false flag becomes true.
            editor.putBoolean(LAST_FCM_REGISTRATION_FAILED,
                    !SP.getBoolean(GCM_TOKEN_SENT_TO_SERVER, false));
            editor.remove(GCM_TOKEN_SENT_TO_SERVER);
            hasChanges = true;
        }

        if (hasChanges) {
            editor.apply();
        }
    }
}
