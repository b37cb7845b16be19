/*
 * Dagger Factory for ViewUriFallbackAppUriListenerFactory. It keeps the five providers unchecked
 * and passes them on, so a null one is reported only by the built factory's constructor. get
 * returns a new factory on each call, the static create returns a holder, and
 * newViewUriFallbackAppUriListenerFactory builds a factory without a holder.
 */
package com.brivitro.android.notifications;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewUriFallbackAppUriListenerFactory_Factory
    implements Factory<ViewUriFallbackAppUriListenerFactory> {
  /**
   * Providers are kept rather than read here, so each listener later fetches its own values.
   */
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public ViewUriFallbackAppUriListenerFactory_Factory(
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.settingsProvider = settingsProvider;
    this.permissionsProvider = permissionsProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  /**
   * No caching: every call returns a separate factory over the same providers.
   */
  @Override
  public ViewUriFallbackAppUriListenerFactory get() {
    return new ViewUriFallbackAppUriListenerFactory(
        locationManagerProvider,
        offerServiceProvider,
        settingsProvider,
        permissionsProvider,
        runtimeTogglesProvider);
  }

  /**
   * Static equivalent of the constructor, returning a new holder.
   */
  public static ViewUriFallbackAppUriListenerFactory_Factory create(
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new ViewUriFallbackAppUriListenerFactory_Factory(
        locationManagerProvider,
        offerServiceProvider,
        settingsProvider,
        permissionsProvider,
        runtimeTogglesProvider);
  }

  /**
   * Direct build, equal to calling get on a holder made from the same providers.
   */
  public static ViewUriFallbackAppUriListenerFactory newViewUriFallbackAppUriListenerFactory(
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new ViewUriFallbackAppUriListenerFactory(
        locationManagerProvider,
        offerServiceProvider,
        settingsProvider,
        permissionsProvider,
        runtimeTogglesProvider);
  }
}
