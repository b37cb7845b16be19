/*
 * Builds FavoriteStoresLoaderFactory objects from five providers. get() and
 * newFavoriteStoresLoaderFactory hand over the providers themselves, not their values. This defers
 * resolving context, favorites, location, store service and toaster until
 * FavoriteStoresLoaderFactory.create makes a loader.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteStoresLoaderFactory_Factory implements Factory<FavoriteStoresLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<Toaster> toasterProvider;

  public FavoriteStoresLoaderFactory_Factory(Provider<Context> contextProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<StoreService> storeServiceProvider, Provider<Toaster> toasterProvider) {
    // No null checks here; a null provider is only rejected when FavoriteStoresLoaderFactory's
    // constructor runs, which happens in get().
    this.contextProvider = contextProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.toasterProvider = toasterProvider;
  }

  /**
   * Each call builds a new FavoriteStoresLoaderFactory, so callers wanting one shared instance
   * must cache the result themselves.
   */
  @Override
  public FavoriteStoresLoaderFactory get() {
    return new FavoriteStoresLoaderFactory(
        contextProvider, favoritesManagerProvider, locationManagerProvider, storeServiceProvider, toasterProvider);
  }

  /**
   * Static entry point that wraps the same five providers in a new factory of this type.
   */
  public static FavoriteStoresLoaderFactory_Factory create(Provider<Context> contextProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<StoreService> storeServiceProvider, Provider<Toaster> toasterProvider) {
    return new FavoriteStoresLoaderFactory_Factory(contextProvider, favoritesManagerProvider, locationManagerProvider, storeServiceProvider, toasterProvider);
  }

  /**
   * Builds the target factory directly from the providers, skipping this wrapper; this gives the
   * same result as create(...).get().
   */
  public static FavoriteStoresLoaderFactory newFavoriteStoresLoaderFactory(
      Provider<Context> contextProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<StoreService> storeServiceProvider, Provider<Toaster> toasterProvider) {
    return new FavoriteStoresLoaderFactory(
        contextProvider, favoritesManagerProvider, locationManagerProvider, storeServiceProvider, toasterProvider);
  }
}
