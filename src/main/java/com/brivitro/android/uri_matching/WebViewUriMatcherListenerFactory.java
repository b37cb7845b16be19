/*
 * Builds one WebViewUriMatcherListener per create call from an activity callback, a URI and a
 * finish flag, plus five services drawn from providers. The constructor stores the five providers
 * and fails fast on any null one. create then fetches one instance from each provider and
 * null-checks each instance as well as the two object arguments. Every failure throws
 * NullPointerException whose message carries the 1-based position of the offending argument.
 */
package com.brivitro.android.uri_matching;

import android.net.Uri;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.webview.ResultViewActivity;

import javax.inject.Provider;

public final class WebViewUriMatcherListenerFactory {
    /**
     * Providers are held rather than resolved here, so each create call gets whatever instance the
     * provider yields at that moment.
     */
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<OfferService> offerServiceProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<Permissions> permissionsProvider;
    private final Provider<RuntimeToggles> runtimeTogglesProvider;

    /**
     * Indices 1 to 5 follow the parameter order, so a null settingsProvider reports index 3.
     */
    public WebViewUriMatcherListenerFactory(Provider<LocationManager> locationManagerProvider, Provider<OfferService> offerServiceProvider, Provider<Settings> settingsProvider, Provider<Permissions> permissionsProvider, Provider<RuntimeToggles> runtimeTogglesProvider) {
        this.locationManagerProvider = checkNotNull(locationManagerProvider, 1);
        this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
        this.settingsProvider = checkNotNull(settingsProvider, 3);
        this.permissionsProvider = checkNotNull(permissionsProvider, 4);
        this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 5);
    }

    public WebViewUriMatcherListener create(ResultViewActivity callback, Uri uri, boolean finishActivity) {
        // Each provider's get() runs once per create. Index 3 is finishActivity, a primitive that
        // is never checked, so the services start at 4.
        return new WebViewUriMatcherListener(checkNotNull(callback, 1), checkNotNull(uri, 2), finishActivity, checkNotNull(locationManagerProvider.get(), 4), checkNotNull(offerServiceProvider.get(), 5), checkNotNull(settingsProvider.get(), 6), checkNotNull(permissionsProvider.get(), 7), checkNotNull(runtimeTogglesProvider.get(), 8));
    }

    /**
     * Returns reference unchanged. A null throws, naming its argument index.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        // Works for any reference type and hands back the same reference, so checks can sit inline
        // inside constructor calls.
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
}
