/*
 * Supplies StoresWithOffersLoaderFactory instances through Dagger's Factory interface, built from
 * a context provider, a StoreService provider and a LocationManager provider. Each new instance
 * receives the providers themselves rather than values taken from them. Nothing is resolved here,
 * so each dependency is fetched only when the built object asks its provider.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoresWithOffersLoaderFactory_Factory implements Factory<StoresWithOffersLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public StoresWithOffersLoaderFactory_Factory(Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * Builds a fresh instance on every call; nothing here keeps or reuses an earlier one.
   */
  @Override
  public StoresWithOffersLoaderFactory get() {
    return new StoresWithOffersLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider);
  }

  public static StoresWithOffersLoaderFactory_Factory create(Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new StoresWithOffersLoaderFactory_Factory(contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Builds the same object as get() without first wrapping the providers in a factory.
   */
  public static StoresWithOffersLoaderFactory newStoresWithOffersLoaderFactory(
      Provider<Context> contextProvider, Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new StoresWithOffersLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider);
  }
}
