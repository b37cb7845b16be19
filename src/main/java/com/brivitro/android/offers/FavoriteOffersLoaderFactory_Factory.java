/*
 * Dagger Factory that produces FavoriteOffersLoaderFactory instances from the same four providers.
 * get() builds a new loader factory on every call and caches nothing. The static create wraps the
 * providers in this Factory, while newFavoriteOffersLoaderFactory builds a
 * FavoriteOffersLoaderFactory directly. Providers are stored without checks here; a null one is
 * rejected only when a FavoriteOffersLoaderFactory is constructed, because its constructor does
 * the checking.
 */
package com.brivitro.android.offers;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteOffersLoaderFactory_Factory
    implements Factory<FavoriteOffersLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  public FavoriteOffersLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    // Stored as given; the null check on each provider happens in the FavoriteOffersLoaderFactory
    // constructor when get() runs.
    this.contextProvider = contextProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
  }

  @Override
  public FavoriteOffersLoaderFactory get() {
    // A new instance on each call; it holds the same provider objects, so every instance resolves
    // dependencies the same way.
    return new FavoriteOffersLoaderFactory(
        contextProvider, offerServiceProvider, locationManagerProvider, favoritesManagerProvider);
  }

  /**
   * Only wraps the providers; no loader factory is built until get() is called.
   */
  public static FavoriteOffersLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    return new FavoriteOffersLoaderFactory_Factory(
        contextProvider, offerServiceProvider, locationManagerProvider, favoritesManagerProvider);
  }

  /**
   * Bypasses the Factory wrapper but still reaches the constructor's null checks.
   */
  public static FavoriteOffersLoaderFactory newFavoriteOffersLoaderFactory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    return new FavoriteOffersLoaderFactory(
        contextProvider, offerServiceProvider, locationManagerProvider, favoritesManagerProvider);
  }
}
