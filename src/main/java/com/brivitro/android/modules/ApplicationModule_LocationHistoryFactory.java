/*
 * Builds a LocationHistory from a LocationManager: get() asks the provider for the manager, passes
 * it to ApplicationModule.locationHistory, then rejects a null result. The static proxy method
 * lets callers that already hold a LocationManager reach the same module method and null check
 * without a provider.
 */
package com.brivitro.android.modules;

import com.brivitro.android.location.LocationHistory;
import com.brivitro.android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_LocationHistoryFactory implements Factory<LocationHistory> {
  private final Provider<LocationManager> locationManagerProvider;

  public ApplicationModule_LocationHistoryFactory(
      Provider<LocationManager> locationManagerProvider) {
    // Only stored here; the provider is not called until get().
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationHistory get() {
    return proxyLocationHistory(locationManagerProvider.get());
  }

  public static ApplicationModule_LocationHistoryFactory create(
      Provider<LocationManager> locationManagerProvider) {
    return new ApplicationModule_LocationHistoryFactory(locationManagerProvider);
  }

  public static LocationHistory proxyLocationHistory(LocationManager locationManager) {
    return Preconditions.checkNotNull(
        ApplicationModule.locationHistory(locationManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
