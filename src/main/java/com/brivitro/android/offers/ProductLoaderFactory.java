/*
 * Creates ProductLoader instances by combining the caller's sort, order, store and load status
 * with a Context, an OfferService and a LocationManager from providers. The providers are checked
 * for null in the constructor, and their values on each create call, with errors naming the
 * argument's index.
 */
package com.brivitro.android.offers;

import android.content.Context;

import com.brivitro.android.entity.Store;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class ProductLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public ProductLoaderFactory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
  }

  public ProductLoader create(
      Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
      String sort,
      String order,
      Store store) {
    // Indices 5 to 7 are the positions of the provided parameters in ProductLoader's constructor.
    return new ProductLoader(
        loadStatus,
        sort,
        order,
        store,
        checkNotNull(contextProvider.get(), 5),
        checkNotNull(offerServiceProvider.get(), 6),
        checkNotNull(locationManagerProvider.get(), 7));
  }

  /**
   * Returns the reference unchanged, or throws a NullPointerException that names the index.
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
