/*
 * Builds CompanyStoresPreviewLoader instances from per-call arguments plus a Context, StoreService
 * and LocationManager taken from their providers on each create call. Each null check carries an
 * index that appears in the NullPointerException message: 1 to 3 for the providers in the
 * constructor, 2 for companyId, and 4 to 6 for the objects the providers return.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class CompanyStoresPreviewLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public CompanyStoresPreviewLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.storeServiceProvider = checkNotNull(storeServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
  }

  /**
   * contentLoadStatus is passed on unchecked and storesCount is a primitive, so only companyId and
   * the three provided objects can fail a null check here.
   */
  public CompanyStoresPreviewLoader create(
      Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus,
      Long companyId, 
      int storesCount) {
    return new CompanyStoresPreviewLoader(
        contentLoadStatus,
        checkNotNull(companyId, 2), 
        storesCount,
        checkNotNull(contextProvider.get(), 4),
        checkNotNull(storeServiceProvider.get(), 5),
        checkNotNull(locationManagerProvider.get(), 6));
  }

  /**
   * Returns the reference unchanged so the check can sit inline in an argument list; the index
   * goes into the message to identify the null argument.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
