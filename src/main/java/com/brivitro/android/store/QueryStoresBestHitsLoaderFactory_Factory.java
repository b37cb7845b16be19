/*
 * Supplies QueryStoresBestHitsLoaderFactory through Dagger's Factory interface from three stored
 * providers. get() and the static newQueryStoresBestHitsLoaderFactory both build a new factory on
 * each call, and the static create builds a new instance of this class. The providers are not
 * invoked here; they are called only when the resulting factory creates a loader.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryStoresBestHitsLoaderFactory_Factory
    implements Factory<QueryStoresBestHitsLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public QueryStoresBestHitsLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // The providers are kept without null checks; QueryStoresBestHitsLoaderFactory's constructor
    // rejects a null one with index 1 to 3 when get() runs.
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public QueryStoresBestHitsLoaderFactory get() {
    return new QueryStoresBestHitsLoaderFactory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static QueryStoresBestHitsLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new QueryStoresBestHitsLoaderFactory_Factory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Builds the target factory straight from the providers, without creating this wrapper.
   */
  public static QueryStoresBestHitsLoaderFactory newQueryStoresBestHitsLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new QueryStoresBestHitsLoaderFactory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }
}
