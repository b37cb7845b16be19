/*
 * Supplies FavoriteStoresOffersSliderPresenterFactory instances to Dagger through the Factory
 * interface. The four providers for favorites, offer service, location and tracking are stored at
 * construction and handed on unresolved to each factory that get() builds, so turning them into
 * values is left to the built factory. The static create method builds this wrapper from the same
 * providers. The static newFavoriteStoresOffersSliderPresenterFactory method builds the target
 * directly without one.
 */
package com.brivitro.android.slider;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteStoresOffersSliderPresenterFactory_Factory
        implements Factory<FavoriteStoresOffersSliderPresenterFactory> {
    private final Provider<FavoritesManager> favoritesManagerProvider;
    private final Provider<OfferService> offerServiceProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<Mixpanel> mixpanelProvider;

    public FavoriteStoresOffersSliderPresenterFactory_Factory(
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<OfferService> offerServiceProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<Mixpanel> mixpanelProvider) {
        this.favoritesManagerProvider = favoritesManagerProvider;
        this.offerServiceProvider = offerServiceProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.mixpanelProvider = mixpanelProvider;
    }

    @Override
    public FavoriteStoresOffersSliderPresenterFactory get() {
        // A new factory is built on every call, since this class keeps no built instance; the same
        // four providers are shared by all of them.
        return new FavoriteStoresOffersSliderPresenterFactory(
                favoritesManagerProvider,
                offerServiceProvider,
                locationManagerProvider,
                mixpanelProvider);
    }

    public static FavoriteStoresOffersSliderPresenterFactory_Factory create(
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<OfferService> offerServiceProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<Mixpanel> mixpanelProvider) {
        return new FavoriteStoresOffersSliderPresenterFactory_Factory(
                favoritesManagerProvider,
                offerServiceProvider,
                locationManagerProvider,
                mixpanelProvider);
    }

    /**
     * Same result as create(...).get() with these providers, without the intermediate wrapper
     * object.
     */
    public static FavoriteStoresOffersSliderPresenterFactory newFavoriteStoresOffersSliderPresenterFactory(
            Provider<FavoritesManager> favoritesManagerProvider,
            Provider<OfferService> offerServiceProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<Mixpanel> mixpanelProvider) {
        return new FavoriteStoresOffersSliderPresenterFactory(
                favoritesManagerProvider,
                offerServiceProvider,
                locationManagerProvider,
                mixpanelProvider);
    }
}
