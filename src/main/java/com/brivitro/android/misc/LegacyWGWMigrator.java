/*
 * Detects users upgrading from the legacy app and carries their data over. A user counts as
 * upgrading when a key exists in the package-named SharedPreferences and Settings lacks the
 * finished flag. migrateLastLocation parses the legacy JSON list of recent locations and adds the
 * first usable one that LocationManager accepts. triggerSearchAgentMigration runs that first, then
 * posts the user id, Android ID and current location to the backend once, storing the returned id
 * so later calls skip the post.
 */
package com.brivitro.android.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivitro.android.entity.Searchagentmigration;
import com.brivitro.android.favorites.FavoritesSyncService;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.rest.UserService;
import com.brivitro.android.user_registration.UserRegister;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * Handles the migration of user data left over from the legacy WGW app.
 */
public class LegacyWGWMigrator {

    private final static String LEGACY_LOCATION_HISTORY = "recently_used_locations";
    private final static String LEGACY_INDICATOR_SETTING = "selected_market";

    private final Context context;
    private final Settings settings;
    private final Permissions permissions;
    private final UserRegister userRegister;
    private final UserService userService;
    private final LocationManager locationManager;
    private final SharedPreferences preferences;
    private final String deviceId;

    public LegacyWGWMigrator(Context context, Settings settings, Permissions permissions, UserRegister userRegister, UserService userService, LocationManager locationManager) {
        this.context = context;
        this.settings = settings;
        this.permissions = permissions;
        this.userRegister = userRegister;
        this.userService = userService;
        this.locationManager = locationManager;
        // Legacy data is read from the SharedPreferences file named after the package.
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }


    public boolean isUpgradingUser() {
        // Both must hold: the legacy key exists and the migration is not marked finished.
        return preferences.contains(LEGACY_INDICATOR_SETTING) && !settings.getBoolean("WGW_MIGRATION_FINISHED");
    }

    public boolean migrateLastLocation() {
        // An existing location counts as success without reading any legacy data.
        if (locationManager.hasLocation()) return true;
        if (!isUpgradingUser()) return false;

        String locationsJson = preferences.getString(LEGACY_LOCATION_HISTORY, null);
        if (TextUtils.isEmpty(locationsJson)) {
            return false;
        }

        // A null result from Gson is handled like a list with no entries.
        Location[] recentlyUsedLocations = new Gson().fromJson(locationsJson, Location[].class);

        if (recentlyUsedLocations != null) {
            // The source is chosen once for all entries, based on current location permission.
            final int bestSource = permissions.hasLocationPermission() ? UserLocation.SOURCE_LOCATION_PROVIDER : UserLocation.SOURCE_USER;

            for (Location entry :
                    recentlyUsedLocations) {
                if (!entry.isUsable()) {
                    continue;
                }
                // The first location LocationManager accepts wins; rejected ones are skipped and
                // the loop moves to the next.
                boolean result = locationManager.addLocationIfInValidCountry(new UserLocation(entry.getLatitude(), entry.getLongitude(), entry.getAddress(), bestSource));
                if (result) {
                    settings.setHasSeenLocationRequest(); // we found a valid location, no need to prompt for device location permission
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void triggerSearchAgentMigration() {
        if (!isUpgradingUser()) return;

        // The id is stored only on success, so after a failed post a later call tries again.
        if (settings.getString("WGW_SEARCH_AGENT_MIGRATION_ID") != null) return; // already migrated or at least triggered

        migrateLastLocation();

        if (!locationManager.hasLocation()) return;

        // The result is not kept; success and failure are only handled in the callbacks below.
        Single.fromCallable(userRegister::getId).flatMap(userId -> {
            final UserLocation location = locationManager.getLastLocation();
            return userService.postSearchagentmigration(new Searchagentmigration(userId, deviceId, location.getLatitude(), location.getLongitude()));
        }).subscribeOn(Schedulers.io())
                .subscribe(searchagentmigration -> {
                    settings.setString("WGW_SEARCH_AGENT_MIGRATION_ID", searchagentmigration.id); // do not migrate search agents more than once
                    FavoritesSyncService.scheduleNow(context); // schedule a favorites sync
                }, throwable -> Utils.logThrowable(throwable, "Failed to migrate search agents"));
    }

    /**
     * Internal representation of recently used locations.
     */
    private class Location {

        /**
         * The legacy JSON may hold coordinates under short keys or full field names; the getters
         * prefer the short-key values.
         */
        @SerializedName("c")
        private
        @Nullable
        Double rawLatitude = null;
        private
        @Nullable Double latitude = null;

        @SerializedName("d")
        private
        @Nullable Double rawLongitude = null;
        private
        @Nullable Double longitude = null;
        private
        @Nullable
        String address;
        @SerializedName("a")
        private
        @Nullable
        String altAddress = null;
        @SerializedName("b")
        private
        @Nullable
        String altPlaceId = null;
        private
        @Nullable
        String placeId = null;

        /**
         * Needs one latitude and one longitude, from either form.
         */
        public boolean isUsable() {
            return (rawLatitude != null || latitude != null)
                    && (rawLongitude != null || longitude != null);
        }

        public double getLatitude() {
            if (rawLatitude != null) {
                return rawLatitude;
            } else {
                // 0.0 is only reached for entries that isUsable rejects.
                return latitude == null
                        ? 0.0
                        : latitude;
            }
        }

        public double getLongitude() {
            if (rawLongitude != null) {
                return rawLongitude;
            } else {
                return longitude == null
                        ? 0.0
                        : longitude;
            }
        }

        public String getAddress() {
            if (altAddress != null) {
                return altAddress;
            } else if (address != null) {
                return address;
            } else {
                // With no address, formats longitude then latitude to three decimals with German
                // commas; longitude 8.5417 and latitude 47.3769 give "8,542 47,377".
                return String.format(Locale.GERMAN, "%.3f %.3f", getLongitude(), getLatitude());
            }
        }

        public String getPlaceId() {
            // The value under key "b" takes precedence over placeId.
            return altPlaceId != null
                    ? altPlaceId
                    : placeId;
        }
    }
}
