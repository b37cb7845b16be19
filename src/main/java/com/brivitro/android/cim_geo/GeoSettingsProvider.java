/*
 * Supplies configuration to the geo-campaign framework: the beacon definitions URL built from a
 * stored base with default cookies set for it, the API base URL from AppSettings, fixed version,
 * key and build-type literals, the user's UUID, and an action-cap flag persisted under a single
 * settings key.
 */
package com.brivitro.android.cim_geo;

import android.net.Uri;

import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;

public final class GeoSettingsProvider implements com.mirinix.geocampaignframework.GeoSettingsProvider {
    /**
     * Relative path appended to the stored base; it is appended encoded, so its slash stays a path
     * separator.
     */
    public static final String URL_BEACON_DEFINITIONS = "lbs/beacon_definitions";
    private final Settings settings;
    private final AppSettings appSettings;

    public GeoSettingsProvider(Settings settings, AppSettings appSettings) {
        this.settings = settings;
        this.appSettings = appSettings;
    }

    @Override
    public String getGeoDefinitionsDownloadUrl() {
        // Example: a base whose path is "/v1" yields that URL with path
        // "/v1/lbs/beacon_definitions".
        final String definitionsUrl = Uri.parse(settings.getString("GEOSERVER_DEFINITIONS_BASE")).buildUpon().appendEncodedPath(URL_BEACON_DEFINITIONS).build().toString();
        // set cookies before passing on the url
        appSettings.setDefaultCookiesForHost(definitionsUrl);
        return definitionsUrl;
    }

    @Override
    public String getApiBaseUrl() {
        return appSettings.getBaseUrl();
    }

    @Override
    public String getAppVersion() {
        return "9.8.0";
    }

    @Override
    public String getApplicationKey() {
        return "belbelio";
    }

    @Override
    public String getBuildType() {
        return "release";
    }

    @Override
    public String getUuid() {
        return settings.getUserUuid();
    }

    @Override
    public boolean isActionCapEnabled() {
        // The setter below writes the same key, so a stored value is what this returns next time.
        return settings.getBoolean("GCF_ACTION_CAP_ENABLED");
    }

    @Override
    public void setActionCapEnabled(boolean enabled) {
        settings.setBoolean("GCF_ACTION_CAP_ENABLED", enabled);
    }

    @Override
    public boolean displayInfoLog() {
        // Always false, so the framework's info logging is never requested.
        return false;
    }

}
