/*
 * Supplies WebViewUriMatcherListenerFactory instances to Dagger as a Factory. It holds the same
 * five providers the target needs and passes them through unchanged, so null checks happen in the
 * target and not here. Three entry points exist. get on an instance builds a new target. The
 * static create only builds this factory. newWebViewUriMatcherListenerFactory builds the target
 * directly from given providers, with no factory instance involved.
 */
package com.brivitro.android.uri_matching;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewUriMatcherListenerFactory_Factory implements Factory<WebViewUriMatcherListenerFactory> {
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<OfferService> offerServiceProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<Permissions> permissionsProvider;
    private final Provider<RuntimeToggles> runtimeTogglesProvider;

    /**
     * Builds a new target on every call, with nothing cached. A null provider surfaces here as the
     * target's NullPointerException with its index.
     */
    @Override
    public WebViewUriMatcherListenerFactory get() {
        return new WebViewUriMatcherListenerFactory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
    }

    public static WebViewUriMatcherListenerFactory_Factory create(Provider<LocationManager> locationManagerProvider, Provider<OfferService> offerServiceProvider, Provider<Settings> settingsProvider, Provider<Permissions> permissionsProvider, Provider<RuntimeToggles> runtimeTogglesProvider) {
        return new WebViewUriMatcherListenerFactory_Factory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
    }

    public static WebViewUriMatcherListenerFactory newWebViewUriMatcherListenerFactory(Provider<LocationManager> locationManagerProvider, Provider<OfferService> offerServiceProvider, Provider<Settings> settingsProvider, Provider<Permissions> permissionsProvider, Provider<RuntimeToggles> runtimeTogglesProvider) {
        return new WebViewUriMatcherListenerFactory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
    }

    /**
     * Stores the providers without null checks and without calling get. No dependency is resolved
     * until a target's create runs.
     */
    public WebViewUriMatcherListenerFactory_Factory(Provider<LocationManager> locationManagerProvider, Provider<OfferService> offerServiceProvider, Provider<Settings> settingsProvider, Provider<Permissions> permissionsProvider, Provider<RuntimeToggles> runtimeTogglesProvider) {
        this.locationManagerProvider = locationManagerProvider;
        this.offerServiceProvider = offerServiceProvider;
        this.settingsProvider = settingsProvider;
        this.permissionsProvider = permissionsProvider;
        this.runtimeTogglesProvider = runtimeTogglesProvider;
    }
}
