/*
 * Builds ActivityNavigationUriMatcherListener instances. It holds Providers for the five injected
 * services and calls each Provider's get() on every create, so each listener receives whatever the
 * providers supply at that moment. Every Provider and every argument that can be null is checked,
 * and a null fails with a NullPointerException naming its argument index.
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

public class ActivityNavigationUriMatcherListenerFactory {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public ActivityNavigationUriMatcherListenerFactory(
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    // Indices 1 to 5 follow this constructor's parameter order, so for example a null settings
    // provider reports index 3.
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 1);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
    this.settingsProvider = checkNotNull(settingsProvider, 3);
    this.permissionsProvider = checkNotNull(permissionsProvider, 4);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 5);
  }

  public ActivityNavigationUriMatcherListener create(
      Context context, Uri uri, boolean finishActivity) {
    // The indices follow create's full argument list. finishActivity is a primitive boolean and
    // cannot be null, so index 3 is skipped: context is 1, uri is 2, and the services run from 4
    // to 8.
    return new ActivityNavigationUriMatcherListener(
        checkNotNull(context, 1),
        checkNotNull(uri, 2),
        finishActivity,
        checkNotNull(locationManagerProvider.get(), 4),
        checkNotNull(offerServiceProvider.get(), 5),
        checkNotNull(settingsProvider.get(), 6),
        checkNotNull(permissionsProvider.get(), 7),
        checkNotNull(runtimeTogglesProvider.get(), 8));
  }

  /**
   * Returns the reference unchanged so the check can wrap an argument inline; on null the message
   * carries the index, since no parameter name is available.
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
