/*
 * Supplies StoreLoaderFactory instances to Dagger, which calls get() through the Factory
 * interface. The context, store service and toaster providers are stored as given and passed on
 * unresolved, so those objects are only obtained when the built factory asks its providers for
 * them.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreLoaderFactory_Factory implements Factory<StoreLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<Toaster> toasterProvider;

  public StoreLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<Toaster> toasterProvider
  ) {
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public StoreLoaderFactory get() {
    // Builds a new StoreLoaderFactory on every call rather than reusing one, and checks none of
    // the providers for null.
    return new StoreLoaderFactory(contextProvider, storeServiceProvider, toasterProvider);
  }

  public static StoreLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<Toaster> toasterProvider
  ) {
    return new StoreLoaderFactory_Factory(contextProvider, storeServiceProvider, toasterProvider);
  }

  /**
   * Builds the same object as get() without needing an instance of this class.
   */
  public static StoreLoaderFactory newStoreLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<Toaster> toasterProvider
  ) {
    return new StoreLoaderFactory(contextProvider, storeServiceProvider, toasterProvider);
  }
}
