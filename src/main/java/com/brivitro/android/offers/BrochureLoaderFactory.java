/*
 * Builds BrochureLoader instances by combining per-call arguments with a context, OfferService and
 * LocationManager. These three are taken from providers on every create call. A null provider
 * fails in the constructor, and a null provided value fails in create. In both cases the exception
 * message carries an index identifying the argument.
 */
package com.brivitro.android.offers;

import android.content.Context;

import com.brivitro.android.entity.Store;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import java.util.Collection;

import javax.inject.Provider;

public final class BrochureLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public BrochureLoaderFactory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Indexes 1 to 3 are the constructor's parameters; create uses 6 to 8 for the provided values,
    // after its five own arguments.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
  }

  /**
   * Each call asks every provider again, so the loaders share whatever instances the providers
   * return. The five per-call arguments are not checked; store and boostedCompanies may be null.
   */
  public BrochureLoader create(
      Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus, String sort, String type, Store store,
      Collection<Long> boostedCompanies) {
    return new BrochureLoader(
        contentLoadStatus,
        sort,
        type,
        store,
        boostedCompanies,
        checkNotNull(contextProvider.get(), 6),
        checkNotNull(offerServiceProvider.get(), 7),
        checkNotNull(locationManagerProvider.get(), 8));
  }

  /**
   * Returns the reference unchanged so the check can wrap an argument inline, and throws a
   * NullPointerException carrying the index on null.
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
