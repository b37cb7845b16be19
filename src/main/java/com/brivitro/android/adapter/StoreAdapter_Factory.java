/*
 * Dagger factory for StoreAdapter. It holds providers for the favorites manager and the runtime
 * toggles and builds a new adapter from them on each get().
 */
package com.brivitro.android.adapter;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.FavoritesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreAdapter_Factory implements Factory<StoreAdapter> {
  private final Provider<FavoritesManager> managerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public StoreAdapter_Factory(
      Provider<FavoritesManager> managerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.managerProvider = managerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public StoreAdapter get() {
    // Each call asks both providers again and returns a fresh adapter; whether the dependencies
    // are shared depends on their bindings.
    return new StoreAdapter(managerProvider.get(), runtimeTogglesProvider.get());
  }

  public static StoreAdapter_Factory create(
      Provider<FavoritesManager> managerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new StoreAdapter_Factory(managerProvider, runtimeTogglesProvider);
  }

  /**
   * Builds the adapter straight from instances already in hand, without going through any
   * provider.
   */
  public static StoreAdapter newStoreAdapter(
      FavoritesManager manager, 
      RuntimeToggles runtimeToggles) {
    return new StoreAdapter(manager, runtimeToggles);
  }
}
