/*
 * Creates QueryStoresBestHitsLoader instances from a load status, a search text and industry ids,
 * plus a Context, StoreService and LocationManager taken from providers on each create call.
 * Provider references are checked in the constructor with indexes 1 to 3, and the objects they
 * return are checked on every create with indexes 4 to 6. A null search fails with index 2.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class QueryStoresBestHitsLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public QueryStoresBestHitsLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.storeServiceProvider = checkNotNull(storeServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
  }

  /**
   * search must not be null; contentLoadStatus and industryIds are passed on without any check.
   */
  public QueryStoresBestHitsLoader create(
      Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus,
      String search, 
      long[] industryIds) {
    return new QueryStoresBestHitsLoader(
        contentLoadStatus,
        checkNotNull(search, 2), 
        industryIds,
        checkNotNull(contextProvider.get(), 4),
        checkNotNull(storeServiceProvider.get(), 5),
        checkNotNull(locationManagerProvider.get(), 6));
  }

  /**
   * Returns the reference unchanged so it can wrap an argument inline; the index in the message
   * identifies which argument was null.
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
