/*
 * Creates PopularStoresLoader instances from a load status, a company id and an industry id, plus
 * a Context, StoreService and LocationManager pulled from providers on each create call. The
 * provider references are null-checked once in the constructor with indexes 1 to 3, and the
 * objects they return are checked on every create with indexes 4 to 6.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class PopularStoresLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public PopularStoresLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.storeServiceProvider = checkNotNull(storeServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
  }

  /**
   * companyId, industryId and contentLoadStatus are not checked, so null values reach the loader
   * as they are; only the provided objects can throw here.
   */
  public PopularStoresLoader create(
      Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus,
      Long companyId, 
      Long industryId) {
    return new PopularStoresLoader(
        contentLoadStatus,
        companyId, 
        industryId, 
        checkNotNull(contextProvider.get(), 4),
        checkNotNull(storeServiceProvider.get(), 5),
        checkNotNull(locationManagerProvider.get(), 6));
  }

  /**
   * Returns its argument so the check can wrap an expression inline; a null throws a
   * NullPointerException whose message ends with the given index.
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
