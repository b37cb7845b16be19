/*
 * Creates RelatedStoresLoader objects from a caller-supplied store and count, plus four services
 * pulled from providers on each create call. Reference arguments are null-checked and a null
 * raises NullPointerException with its position. storesCount is a primitive and is not checked,
 * which is why index 2 is skipped in create.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.entity.Store;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;

import javax.inject.Provider;

public final class RelatedStoresLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Toaster> toasterProvider;

  public RelatedStoresLoaderFactory(Provider<Context> contextProvider, Provider<StoreService> storeServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<Toaster> toasterProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.storeServiceProvider = checkNotNull(storeServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
    this.toasterProvider = checkNotNull(toasterProvider, 4);
  }

  /**
   * The Toaster is fetched and checked on every call too, so a provider that yields null fails
   * here before the loader exists.
   */
  public RelatedStoresLoader create(Store store, int storesCount) {
    return new RelatedStoresLoader(
    checkNotNull(store, 1), storesCount, checkNotNull(contextProvider.get(), 3), checkNotNull(storeServiceProvider.get(), 4), checkNotNull(locationManagerProvider.get(), 5), checkNotNull(toasterProvider.get(), 6));
  }

  /**
   * Returns its argument unchanged so each check can be written inline in a constructor call.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
