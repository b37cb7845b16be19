/*
 * Supplies FavoriteCompaniesPresenter instances to the dependency graph. Every get() reads the
 * four providers, builds a new presenter with their values, and passes that presenter through the
 * members injector before returning it. The static create method is a shorthand for the
 * constructor, and the constructor keeps only the injector and the providers. No dependency is
 * read from its provider before get() runs.
 */
package com.brivitro.android.activity.onboarding;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavoriteCompaniesPresenter_Factory implements Factory<FavoriteCompaniesPresenter> {
  private final MembersInjector<FavoriteCompaniesPresenter> favoriteCompaniesPresenterMembersInjector;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<StoreService> storeServiceProvider;
  private final Provider<Toaster> toasterProvider;
  private final Provider<FavoritesManager> favoritesManagerProvider;

  public FavoriteCompaniesPresenter_Factory(
      MembersInjector<FavoriteCompaniesPresenter> favoriteCompaniesPresenterMembersInjector,
      Provider<LocationManager> locationManagerProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<Toaster> toasterProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    // These null checks only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, when get() uses it.
    assert favoriteCompaniesPresenterMembersInjector != null;
    this.favoriteCompaniesPresenterMembersInjector = favoriteCompaniesPresenterMembersInjector;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert storeServiceProvider != null;
    this.storeServiceProvider = storeServiceProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
  }

  @Override
  public FavoriteCompaniesPresenter get() {
    // A new presenter is built on every call, so callers that need one shared instance must keep
    // it themselves.
    return MembersInjectors.injectMembers(
        favoriteCompaniesPresenterMembersInjector,
        new FavoriteCompaniesPresenter(
            locationManagerProvider.get(),
            storeServiceProvider.get(),
            toasterProvider.get(),
            favoritesManagerProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and only forwards them, so the two ways of
   * building the factory behave the same.
   */
  public static Factory<FavoriteCompaniesPresenter> create(
      MembersInjector<FavoriteCompaniesPresenter> favoriteCompaniesPresenterMembersInjector,
      Provider<LocationManager> locationManagerProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<Toaster> toasterProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    return new FavoriteCompaniesPresenter_Factory(
        favoriteCompaniesPresenterMembersInjector,
        locationManagerProvider,
        storeServiceProvider,
        toasterProvider,
        favoritesManagerProvider);
  }
}
