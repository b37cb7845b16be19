package ch.belbelio.android.location;

import ch.belbelio.android.location.preferences.BelbelioLocationSettings;
import ch.belbelio.android.location.rest.BelbelioLocationService;
import ch.evtevex.common.location.model.FallbackLocation;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioLocationManager_Factory implements Factory {
  public final Provider<BelbelioLocationProvider> locationProvider;

  public final Provider<BelbelioLocationService> restLocationServiceProvider;

  public final Provider<BelbelioLocationSettings> locationSettingsProvider;

  public final Provider<FallbackLocation> fallbackLocationProvider;

  public BelbelioLocationManager_Factory(Provider<BelbelioLocationProvider> locationProvider,
      Provider<BelbelioLocationService> restLocationServiceProvider,
      Provider<BelbelioLocationSettings> locationSettingsProvider,
      Provider<FallbackLocation> fallbackLocationProvider) {
    this.locationProvider = locationProvider;
    this.restLocationServiceProvider = restLocationServiceProvider;
    this.locationSettingsProvider = locationSettingsProvider;
    this.fallbackLocationProvider = fallbackLocationProvider;
  }

  @Override
  public Object get() {
    return new BelbelioLocationManager(locationProvider.get(), restLocationServiceProvider.get(), locationSettingsProvider.get(), fallbackLocationProvider.get());
  }
}
