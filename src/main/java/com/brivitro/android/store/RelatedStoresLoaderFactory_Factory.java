/*
 * Dagger Factory that returns a new RelatedStoresLoaderFactory on every get, wired with the four
 * providers it received at construction. The providers are passed on as they are, so the context,
 * store service, location manager and toaster are resolved only when
 * RelatedStoresLoaderFactory.create runs. The static create method builds this factory.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelatedStoresLoaderFactory_Factory implements Factory<RelatedStoresLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Toaster> toasterProvider;

  public RelatedStoresLoaderFactory_Factory(Provider<Context> contextProvider, Provider<StoreService> storeServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<Toaster> toasterProvider) {
    // These asserts act only when Java assertions are enabled; otherwise a null provider is kept
    // here and RelatedStoresLoaderFactory's constructor throws NullPointerException when get is
    // called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storeServiceProvider != null;
    this.storeServiceProvider = storeServiceProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public RelatedStoresLoaderFactory get() {
    return new RelatedStoresLoaderFactory(contextProvider, storeServiceProvider, locationManagerProvider, toasterProvider);
  }

  /**
   * Static entry point that returns the Factory interface type, so callers depend only on get.
   */
  public static Factory<RelatedStoresLoaderFactory> create(Provider<Context> contextProvider, Provider<StoreService> storeServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<Toaster> toasterProvider) {
    return new RelatedStoresLoaderFactory_Factory(contextProvider, storeServiceProvider, locationManagerProvider, toasterProvider);
  }
}
