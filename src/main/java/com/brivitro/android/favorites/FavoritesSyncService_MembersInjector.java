/*
 * Dagger members injector that sets the package-visible favoritesManager field of
 * FavoritesSyncService from a Provider, which is why that field cannot be private.
 */
package com.brivitro.android.favorites;

import com.brivitro.android.misc.FavoritesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesSyncService_MembersInjector implements MembersInjector<FavoritesSyncService> {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  public FavoritesSyncService_MembersInjector(Provider<FavoritesManager> favoritesManagerProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
  }

  public static MembersInjector<FavoritesSyncService> create(
      Provider<FavoritesManager> favoritesManagerProvider) {
    return new FavoritesSyncService_MembersInjector(favoritesManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesSyncService instance) {
    // Calls the provider on every injection, so whether each service instance gets the same
    // FavoritesManager is decided by that provider's binding.
    injectFavoritesManager(instance, favoritesManagerProvider.get());
  }

  public static void injectFavoritesManager(FavoritesSyncService instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }
}
