/*
 * Builds FavoriteOffersLoader instances by combining per-call arguments with a context,
 * OfferService, LocationManager and FavoritesManager. These four are taken from providers on every
 * create call. Null providers fail in the constructor, and null provided values fail in create.
 * The exception message carries an index identifying the argument.
 */
package com.brivitro.android.offers;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class FavoriteOffersLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  public FavoriteOffersLoaderFactory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    // Indexes 1 to 4 are the constructor's parameters.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
    this.favoritesManagerProvider = checkNotNull(favoritesManagerProvider, 4);
  }

  /**
   * Among the per-call arguments only type, index 2, is checked, so contentLoadStatus, sort and
   * offerType may be null. The provided values use indexes 5 to 8 and are fetched anew on each
   * call.
   */
  public FavoriteOffersLoader create(
      Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus, String type, String sort, String offerType) {
    return new FavoriteOffersLoader(
        contentLoadStatus,
        checkNotNull(type, 2),
        sort,
        offerType,
        checkNotNull(contextProvider.get(), 5),
        checkNotNull(offerServiceProvider.get(), 6),
        checkNotNull(locationManagerProvider.get(), 7),
        checkNotNull(favoritesManagerProvider.get(), 8));
  }

  /**
   * Returns the reference unchanged so it can wrap an argument inline, and throws a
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
