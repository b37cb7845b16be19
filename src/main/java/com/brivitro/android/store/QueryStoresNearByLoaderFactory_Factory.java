/*
 * Hands QueryStoresNearByLoaderFactory objects to the injection graph. It keeps the context, store
 * service and location manager providers as given and passes them, still unresolved, into each new
 * factory. Their values are therefore fetched only when a loader is created.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryStoresNearByLoaderFactory_Factory
    implements Factory<QueryStoresNearByLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * No null checks happen here. A null provider surfaces as a NullPointerException from the
   * factory constructor once get runs.
   */
  public QueryStoresNearByLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public QueryStoresNearByLoaderFactory get() {
    // Each call yields a new factory that shares the same three providers.
    return new QueryStoresNearByLoaderFactory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }

  public static QueryStoresNearByLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new QueryStoresNearByLoaderFactory_Factory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Proxies {@link QueryStoresNearByLoaderFactory#QueryStoresNearByLoaderFactory}.
   */
  public static QueryStoresNearByLoaderFactory newQueryStoresNearByLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Constructs the factory from explicit providers without going through an instance of this
    // holder.
    return new QueryStoresNearByLoaderFactory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }
}
