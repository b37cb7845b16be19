package com.mirinix.geocampaignframework;

/**
 * Where the framework gets its URLs, the app's identity and its flags from.
 */
public interface GeoSettingsProvider {
    String getGeoDefinitionsDownloadUrl();

    String getApiBaseUrl();

    String getAppVersion();

    String getApplicationKey();

    String getBuildType();

    String getUuid();

    boolean displayInfoLog();

    boolean isActionCapEnabled();

    void setActionCapEnabled(boolean enabled);
}
