/*
 * Dagger members injector for FavoritesCheckService. It sets the package-visible favoritesManager
 * and offerService fields from their Providers, which is why those fields cannot be private.
 * injectMembers fills both fields, and the static inject methods allow either field to be set on
 * its own with an instance already in hand.
 */
package com.brivitro.android.favorites.check;

import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.rest.OfferService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesCheckService_MembersInjector implements MembersInjector<FavoritesCheckService> {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  /**
   * Holds providers rather than instances, so each injection fetches fresh values.
   */
  public FavoritesCheckService_MembersInjector(Provider<FavoritesManager> favoritesManagerProvider,
      Provider<OfferService> offerServiceProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.offerServiceProvider = offerServiceProvider;
  }

  public static MembersInjector<FavoritesCheckService> create(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<OfferService> offerServiceProvider) {
    return new FavoritesCheckService_MembersInjector(
        favoritesManagerProvider, offerServiceProvider);
  }

  @Override
  public void injectMembers(FavoritesCheckService instance) {
    // Both fields are set one after the other on the same instance. If a provider throws, the
    // fields after it stay unset.
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectOfferService(instance, offerServiceProvider.get());
  }

  public static void injectFavoritesManager(FavoritesCheckService instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectOfferService(FavoritesCheckService instance, OfferService offerService) {
    instance.offerService = offerService;
  }
}
