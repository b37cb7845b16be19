/*
 * Supplies PopularStoresLoaderFactory through Dagger's Factory interface, using the Context,
 * StoreService and LocationManager providers given at construction. The static create and
 * newPopularStoresLoaderFactory methods build the same objects without calling the constructor
 * directly. The providers are only invoked later, when the resulting factory creates a loader.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopularStoresLoaderFactory_Factory
    implements Factory<PopularStoresLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public PopularStoresLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // No null checks here; PopularStoresLoaderFactory's constructor rejects a null provider, with
    // index 1 to 3, when get() is called.
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public PopularStoresLoaderFactory get() {
    return new PopularStoresLoaderFactory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Equivalent to calling the constructor with the same three providers.
   */
  public static PopularStoresLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new PopularStoresLoaderFactory_Factory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Skips this wrapper and returns the target factory built from the providers.
   */
  public static PopularStoresLoaderFactory newPopularStoresLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new PopularStoresLoaderFactory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }
}
