/*
 * Builds FavoriteStoresOffersSliderPresenter objects: the constructor keeps four providers, and
 * each create() call takes the caller's feature name plus fresh FavoritesManager, OfferService,
 * LocationManager and Mixpanel instances from them. Any null provider or provided value raises a
 * NullPointerException carrying the argument's position.
 */
package com.brivitro.android.slider;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

/**
 * Creates FavoriteStoresOffersSliderPresenter instances; the provided dependencies are taken from
 * their providers on each create call.
 */
public final class FavoriteStoresOffersSliderPresenterFactory {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public FavoriteStoresOffersSliderPresenterFactory(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    // Constructor checks number the providers 1 to 4 in parameter order.
    this.favoritesManagerProvider = checkNotNull(favoritesManagerProvider, 1);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 4);
  }

  public FavoriteStoresOffersSliderPresenter create(String mixpanelFeature) {
    return new FavoriteStoresOffersSliderPresenter(
        mixpanelFeature,
        checkNotNull(favoritesManagerProvider.get(), 2),
        checkNotNull(offerServiceProvider.get(), 3),
        checkNotNull(locationManagerProvider.get(), 4),
        checkNotNull(mixpanelProvider.get(), 5));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
