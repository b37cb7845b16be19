/*
 * Stand-in for the Xiaomi GetApps install-referrer library (not served by Maven Central), which the
 * AppsFlyer SDK links against. Called members only.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
