/*
 * Gives the injection graph QueryStoresWithOffersLoaderFactory objects. It holds the three
 * providers and forwards the providers themselves, not their values, into a new factory for each
 * get. This defers resolving the context, store service and location manager until a loader is
 * actually created.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryStoresWithOffersLoaderFactory_Factory
    implements Factory<QueryStoresWithOffersLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Nothing is checked here. A null provider throws from the factory constructor when get runs,
   * not when this holder is made.
   */
  public QueryStoresWithOffersLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public QueryStoresWithOffersLoaderFactory get() {
    // Returns a new factory on every call.
    return new QueryStoresWithOffersLoaderFactory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }

  public static QueryStoresWithOffersLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new QueryStoresWithOffersLoaderFactory_Factory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Proxies {@link QueryStoresWithOffersLoaderFactory#QueryStoresWithOffersLoaderFactory}.
   */
  public static QueryStoresWithOffersLoaderFactory newQueryStoresWithOffersLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Builds the factory straight from the given providers, without an instance of this holder.
    // The factory constructor's null checks still apply.
    return new QueryStoresWithOffersLoaderFactory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }
}
