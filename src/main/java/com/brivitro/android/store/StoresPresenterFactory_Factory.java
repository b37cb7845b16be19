/*
 * Dagger Factory that builds a new StoresPresenterFactory on each get(), passing the StoreHelper
 * provider unresolved. create wraps a provider in this factory, while newStoresPresenterFactory
 * builds the presenter factory directly.
 */
package com.brivitro.android.store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoresPresenterFactory_Factory implements Factory<StoresPresenterFactory> {
  private final Provider<StoreHelper> storeHelperProvider;

  public StoresPresenterFactory_Factory(Provider<StoreHelper> storeHelperProvider) {
    this.storeHelperProvider = storeHelperProvider;
  }

  @Override
  public StoresPresenterFactory get() {
    // No null check is made on the provider here.
    return new StoresPresenterFactory(storeHelperProvider);
  }

  public static StoresPresenterFactory_Factory create(Provider<StoreHelper> storeHelperProvider) {
    return new StoresPresenterFactory_Factory(storeHelperProvider);
  }

  public static StoresPresenterFactory newStoresPresenterFactory(Provider<StoreHelper> storeHelperProvider) {
    return new StoresPresenterFactory(storeHelperProvider);
  }
}
