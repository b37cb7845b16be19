/*
 * Answers the tracking library's configuration queries from app settings, user settings and a
 * shared CookieManager, plus a few fixed values.
 */
package com.brivitro.android.tracking;

import com.mirinix.cimTracker.TrackerSettingsProviderInterface;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;

import java.net.CookieManager;

public class TrackerSettingsProvider implements TrackerSettingsProviderInterface {

    /**
     * Tracking host used in place of one specific app base URL; see getTrackingBaseUrl.
     */
    private static final String BASE_URL_TRACKING = "https://track.tracker.example";
    private final AppSettings appSettings;
    private final Settings settings;
    private final CookieManager cookieManager;

    public TrackerSettingsProvider(AppSettings appSettings, Settings settings, CookieManager cookieManager) {
        this.appSettings = appSettings;
        this.settings = settings;
        this.cookieManager = cookieManager;
    }

    @Override
    public String getTrackingBaseUrl() {
        // This is an exact string match: only that one base URL is redirected to
        // BASE_URL_TRACKING. Any other, even one differing by a trailing slash, is returned
        // unchanged as the tracking URL.
        if (appSettings.getBaseUrl().equals("https://www.shop.example")) {
            return BASE_URL_TRACKING;
        }
        return appSettings.getBaseUrl();
    }

    @Override
    public String getRevision() {
        return appSettings.getAppVersionNumber();
    }

    @Override
    public String getUuid() {
        return settings.getUserUuid();
    }

    @Override
    public CookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    public boolean displayInfoLog() {
        // Always false, whatever the settings hold.
        return false;
    }

    @Override
    public String getBrand() {
        // Fixed brand value, independent of any setting.
        return "belbelio";
    }
}
