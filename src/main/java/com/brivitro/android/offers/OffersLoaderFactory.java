/*
 * Creates OffersLoader instances by combining the caller's arguments with a Context, an
 * OfferService and a LocationManager taken from providers. The providers are checked for null
 * once, in the constructor; the values they supply are checked on each create call. A null
 * provider or a null provided value raises a NullPointerException that names the argument's index.
 */
package com.brivitro.android.offers;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class OffersLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public OffersLoaderFactory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
  }

  public OffersLoader create(
      Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
      String search,
      Long store,
      Long company,
      long[] industries,
      Long relatedProductId,
      String offerType,
      String sort,
      String order,
      Integer limit) {
    // Each call reads the providers again; caller arguments may be null. Indices 11 to 13 are the
    // positions of the provided parameters in OffersLoader's constructor.
    return new OffersLoader(
        loadStatus,
        search,
        store,
        company,
        industries,
        relatedProductId,
        offerType,
        sort,
        order,
        limit,
        checkNotNull(contextProvider.get(), 11),
        checkNotNull(offerServiceProvider.get(), 12),
        checkNotNull(locationManagerProvider.get(), 13));
  }

  /**
   * Returns the reference unchanged, or throws with the given index in the message.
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
