/*
 * Stand-in for the Xiaomi GetApps install-referrer library (not served by Maven Central), which the
 * AppsFlyer SDK links against. Called members only. This host has no GetApps store, so the client
 * answers that the service is unavailable, as the library does on a device without that store.
 */
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    public static final int SERVICE_UNAVAILABLE = 1;
    public static final Companion Companion = new Companion();

    private boolean connected;

    public boolean isReady() {
        return connected;
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        connected = false;
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public void endConnection() {
        connected = false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Not connected to the GetApps referrer service");
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
