/*
 * Gives Dagger a Factory for StoreNowOpenLoaderFactory. It holds the context, store service and
 * location manager providers and hands them on unresolved.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreNowOpenLoaderFactory_Factory implements Factory<StoreNowOpenLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public StoreNowOpenLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider
  ) {
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public StoreNowOpenLoaderFactory get() {
    // A new StoreNowOpenLoaderFactory is built on every call. Nothing is checked here, but that
    // constructor throws NullPointerException for a null provider, so a null provider surfaces on
    // the first get() and not in this class's constructor.
    return new StoreNowOpenLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Wraps the providers without building the loader factory yet; newStoreNowOpenLoaderFactory
   * below builds it directly instead.
   */
  public static StoreNowOpenLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider
  ) {
    return new StoreNowOpenLoaderFactory_Factory(contextProvider, storeServiceProvider, locationManagerProvider);
  }

  public static StoreNowOpenLoaderFactory newStoreNowOpenLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider
  ) {
    return new StoreNowOpenLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider);
  }
}
