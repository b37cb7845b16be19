/*
 * Creates StoresWithOffersLoader objects, combining the caller's load status, company id and
 * industry id with a context, store service and location manager taken from providers.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class StoresWithOffersLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public StoresWithOffersLoaderFactory(
      Provider<Context> contextProvider, Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // A null provider throws NullPointerException here, with index 1, 2 or 3, so the problem
    // appears when the factory is built.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.storeServiceProvider = checkNotNull(storeServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
  }

  public StoresWithOffersLoader create(Mixpanel.ImpressionManager.ContentLoadStatus loadStatus, Long companyId, Long industryId) {
    // Each call takes new values from the three providers and checks them with indices 4 to 6. The
    // caller's arguments are forwarded without any check, so null ids are allowed.
    return new StoresWithOffersLoader(loadStatus, companyId, industryId, checkNotNull(contextProvider.get(), 4), checkNotNull(storeServiceProvider.get(), 5), checkNotNull(locationManagerProvider.get(), 6));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
