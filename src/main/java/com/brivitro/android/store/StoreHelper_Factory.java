/*
 * Supplies StoreHelper objects to the injection graph. It keeps providers for the favorites
 * manager, location manager, Mixpanel client, tracker client and toaster. On each get it resolves
 * all five and passes the values to the StoreHelper constructor, so every call yields a new helper
 * built from whatever the providers return at that moment.
 */
package com.brivitro.android.store;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreHelper_Factory implements Factory<StoreHelper> {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Toaster> toasterProvider;

  /**
   * The providers are stored as given, with no null checks. A null provider fails only when get
   * dereferences it.
   */
  public StoreHelper_Factory(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Toaster> toasterProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public StoreHelper get() {
    // The providers are read in the constructor's parameter order. The helper performs no null
    // checks on these values.
    return new StoreHelper(
        favoritesManagerProvider.get(),
        locationManagerProvider.get(),
        mixpanelProvider.get(),
        cimTrackerEventClientProvider.get(),
        toasterProvider.get());
  }

  public static StoreHelper_Factory create(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Toaster> toasterProvider) {
    // Static entry point that returns a new holder for the five providers.
    return new StoreHelper_Factory(
        favoritesManagerProvider,
        locationManagerProvider,
        mixpanelProvider,
        cimTrackerEventClientProvider,
        toasterProvider);
  }

  /**
   * Proxies {@link StoreHelper#StoreHelper}.
   */
  public static StoreHelper newStoreHelper(
      FavoritesManager favoritesManager,
      LocationManager locationManager,
      Mixpanel mixpanel,
      CimTrackerEventClient cimTrackerEventClient,
      Toaster toaster) {
    // Builds a helper from dependencies that are already resolved, skipping the providers.
    return new StoreHelper(
        favoritesManager, locationManager, mixpanel, cimTrackerEventClient, toaster);
  }
}
