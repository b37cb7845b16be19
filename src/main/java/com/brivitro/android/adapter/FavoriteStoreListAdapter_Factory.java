/*
 * Dagger factory for FavoriteStoreListAdapter. get() reads all four providers each time it is
 * called and passes the results to the constructor, so whether adapters share collaborators
 * depends on how those providers are scoped. create builds the factory from providers, and
 * newFavoriteStoreListAdapter builds an adapter straight from instances without any provider.
 */
package com.brivitro.android.adapter;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteStoreListAdapter_Factory implements Factory<FavoriteStoreListAdapter> {
  private final Provider<Toaster> toasterProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public FavoriteStoreListAdapter_Factory(Provider<Toaster> toasterProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.toasterProvider = toasterProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public FavoriteStoreListAdapter get() {
    // Constructs a new adapter on every call; no instance is cached here.
    return new FavoriteStoreListAdapter(toasterProvider.get(), favoritesManagerProvider.get(), locationManagerProvider.get(), mixpanelProvider.get());
  }

  public static FavoriteStoreListAdapter_Factory create(Provider<Toaster> toasterProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new FavoriteStoreListAdapter_Factory(toasterProvider, favoritesManagerProvider, locationManagerProvider, mixpanelProvider);
  }

  public static FavoriteStoreListAdapter newFavoriteStoreListAdapter(Toaster toaster,
      FavoritesManager favoritesManager, LocationManager locationManager, Mixpanel mixpanel) {
    return new FavoriteStoreListAdapter(toaster, favoritesManager, locationManager, mixpanel);
  }
}
