/*
 * Supplies ActivityNavigationUriMatcherListenerFactory to Dagger. It holds the five service
 * Providers and passes them on unresolved, so the services are fetched only when a listener is
 * created, not when the factory is built. Each get() constructs a new listener factory; nothing is
 * cached here.
 */
package com.brivitro.android.uri_matching;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityNavigationUriMatcherListenerFactory_Factory implements Factory<ActivityNavigationUriMatcherListenerFactory> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public ActivityNavigationUriMatcherListenerFactory_Factory(
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider, Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    // Stored without null checks; a null Provider is caught later by the listener factory's
    // constructor, which reports its index.
    this.locationManagerProvider = locationManagerProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.settingsProvider = settingsProvider;
    this.permissionsProvider = permissionsProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public ActivityNavigationUriMatcherListenerFactory get() {
    // Hands over the Provider objects themselves, not values taken from them.
    return newActivityNavigationUriMatcherListenerFactory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
  }

  /**
   * create wraps the providers in this Dagger factory, while
   * newActivityNavigationUriMatcherListenerFactory builds the target directly from the same
   * arguments.
   */
  public static ActivityNavigationUriMatcherListenerFactory_Factory create(
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider, Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new ActivityNavigationUriMatcherListenerFactory_Factory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
  }

  public static ActivityNavigationUriMatcherListenerFactory newActivityNavigationUriMatcherListenerFactory(
      Provider<LocationManager> locationManagerProvider, Provider<OfferService> offerServiceProvider,
      Provider<Settings> settingsProvider, Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new ActivityNavigationUriMatcherListenerFactory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
  }
}
