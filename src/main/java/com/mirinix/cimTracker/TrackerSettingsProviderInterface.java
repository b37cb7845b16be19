package com.mirinix.cimTracker;

import java.net.CookieManager;

/**
 * What the CIM tracker needs from the app: where tracks go, and what identifies the app and user.
 */
public interface TrackerSettingsProviderInterface {
    String getTrackingBaseUrl();

    String getRevision();

    String getUuid();

    CookieManager getCookieManager();

    boolean displayInfoLog();

    String getBrand();
}
