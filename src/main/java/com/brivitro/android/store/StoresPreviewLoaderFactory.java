/*
 * Creates StoresPreviewLoader objects from a load status and a store count supplied by the caller,
 * plus an injected context, store service and location manager.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class StoresPreviewLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public StoresPreviewLoaderFactory(
      Provider<Context> contextProvider, Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Null providers are rejected at construction with argument indices 1, 2 and 3.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.storeServiceProvider = checkNotNull(storeServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
  }

  public StoresPreviewLoader create(Mixpanel.ImpressionManager.ContentLoadStatus loadStatus, int storesCount) {
    // Providers are resolved on every call and their results are checked with indices 3, 4 and 5.
    // storesCount is an int, so loadStatus is the only argument that can be null, and it is not
    // checked.
    return new StoresPreviewLoader(loadStatus, storesCount, checkNotNull(contextProvider.get(), 3), checkNotNull(storeServiceProvider.get(), 4), checkNotNull(locationManagerProvider.get(), 5));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
