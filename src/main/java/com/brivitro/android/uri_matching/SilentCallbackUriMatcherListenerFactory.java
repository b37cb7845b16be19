/*
 * Builds SilentCallbackUriMatcherListener instances from the caller's context and URI plus the
 * five injected services. It calls each Provider's get() on every create. Each Provider and
 * argument is null-checked, and a failure names its argument index.
 */
package com.brivitro.android.uri_matching;

import android.content.Context;
import android.net.Uri;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.OfferService;

import javax.inject.Provider;

public final class SilentCallbackUriMatcherListenerFactory {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public SilentCallbackUriMatcherListenerFactory(
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    // Indices 1 to 5 match this constructor's parameter order, the same numbering as in
    // ActivityNavigationUriMatcherListenerFactory.
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 1);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
    this.settingsProvider = checkNotNull(settingsProvider, 3);
    this.permissionsProvider = checkNotNull(permissionsProvider, 4);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 5);
  }

  /**
   * This create has no boolean argument, so the indices run without a gap: context is 1, uri is 2,
   * and the services run from 3 to 7.
   */
  public SilentCallbackUriMatcherListener create(Context context, Uri uri) {
    return new SilentCallbackUriMatcherListener(
        checkNotNull(context, 1),
        checkNotNull(uri, 2),
        checkNotNull(locationManagerProvider.get(), 3),
        checkNotNull(offerServiceProvider.get(), 4),
        checkNotNull(settingsProvider.get(), 5),
        checkNotNull(permissionsProvider.get(), 6),
        checkNotNull(runtimeTogglesProvider.get(), 7));
  }

  /**
   * Returns its argument so the check fits inline; the index in the message stands in for a
   * parameter name.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
