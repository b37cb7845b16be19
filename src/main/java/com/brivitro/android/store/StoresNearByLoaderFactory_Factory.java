/*
 * Dagger Factory for StoresNearByLoaderFactory. It keeps the three providers it is given and hands
 * them to each factory it builds without resolving them.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoresNearByLoaderFactory_Factory implements Factory<StoresNearByLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public StoresNearByLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider
  ) {
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public StoresNearByLoaderFactory get() {
    // Each get() returns a new StoresNearByLoaderFactory. No check is made here, so a null
    // provider only raises NullPointerException inside that factory's constructor when get() is
    // called.
    return new StoresNearByLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Wraps the providers for later get() calls; newStoresNearByLoaderFactory instead builds the
   * loader factory at once, which runs the null checks immediately.
   */
  public static StoresNearByLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider
  ) {
    return new StoresNearByLoaderFactory_Factory(contextProvider, storeServiceProvider, locationManagerProvider);
  }

  public static StoresNearByLoaderFactory newStoresNearByLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider
  ) {
    return new StoresNearByLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider);
  }
}
