/*
 * Dagger Factory for StoresPreviewLoaderFactory. It stores the context, store service and location
 * manager providers and passes them on unresolved to each factory it builds.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoresPreviewLoaderFactory_Factory implements Factory<StoresPreviewLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public StoresPreviewLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider
  ) {
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public StoresPreviewLoaderFactory get() {
    // Every get() constructs a fresh StoresPreviewLoaderFactory, whose constructor throws
    // NullPointerException if any of these providers is null; this class performs no check of its
    // own.
    return new StoresPreviewLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Returns a wrapper that defers construction to get(); newStoresPreviewLoaderFactory below
   * constructs the loader factory straight away.
   */
  public static StoresPreviewLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider
  ) {
    return new StoresPreviewLoaderFactory_Factory(contextProvider, storeServiceProvider, locationManagerProvider);
  }

  public static StoresPreviewLoaderFactory newStoresPreviewLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider
  ) {
    return new StoresPreviewLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider);
  }
}
