/*
 * Supplies QueryStoresLoaderFactory objects to the injection graph. It holds three providers and
 * hands them, still unresolved, to a new factory on each get. The providers are resolved only when
 * that factory's create runs, so each loader sees the values they return at that moment.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryStoresLoaderFactory_Factory implements Factory<QueryStoresLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * The providers are stored without null checks. A null one fails only when get builds the
   * factory, whose constructor throws.
   */
  public QueryStoresLoaderFactory_Factory(Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * Returns a fresh factory on every call, so instances are not shared between callers.
   */
  @Override
  public QueryStoresLoaderFactory get() {
    return new QueryStoresLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider);
  }

  public static QueryStoresLoaderFactory_Factory create(Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new QueryStoresLoaderFactory_Factory(contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Proxies {@link QueryStoresLoaderFactory#QueryStoresLoaderFactory}.
   */
  public static QueryStoresLoaderFactory newQueryStoresLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Builds the factory directly from the given providers, without an instance of this holder.
    return new QueryStoresLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider);
  }
}
