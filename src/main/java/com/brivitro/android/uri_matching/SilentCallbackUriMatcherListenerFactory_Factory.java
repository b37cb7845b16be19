/*
 * Supplies SilentCallbackUriMatcherListenerFactory to Dagger. It keeps the five service Providers
 * unresolved and passes them to a new listener factory on every get(), so services are fetched
 * only when a listener is created. There are no null checks here; a null Provider is rejected by
 * the listener factory's own constructor.
 */
package com.brivitro.android.uri_matching;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SilentCallbackUriMatcherListenerFactory_Factory implements Factory<SilentCallbackUriMatcherListenerFactory> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public SilentCallbackUriMatcherListenerFactory_Factory(
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider, Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    // No checks at this stage; validation happens in the constructor of
    // SilentCallbackUriMatcherListenerFactory.
    this.locationManagerProvider = locationManagerProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.settingsProvider = settingsProvider;
    this.permissionsProvider = permissionsProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public SilentCallbackUriMatcherListenerFactory get() {
    // A new listener factory is made on each call; nothing is cached.
    return newSilentCallbackUriMatcherListenerFactory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
  }

  /**
   * create wraps the providers in this Dagger factory, and
   * newSilentCallbackUriMatcherListenerFactory builds the target directly.
   */
  public static SilentCallbackUriMatcherListenerFactory_Factory create(
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider, Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new SilentCallbackUriMatcherListenerFactory_Factory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
  }

  public static SilentCallbackUriMatcherListenerFactory newSilentCallbackUriMatcherListenerFactory(
      Provider<LocationManager> locationManagerProvider, Provider<OfferService> offerServiceProvider,
      Provider<Settings> settingsProvider, Provider<Permissions> permissionsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new SilentCallbackUriMatcherListenerFactory(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
  }
}
