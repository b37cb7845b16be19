/*
 * Builds OnboardingCompaniesPresenter for dependency injection. The factory keeps one Provider per
 * constructor argument. get pulls a value from each provider at call time and returns a new
 * presenter, so two calls yield two separate presenters, whether or not the providers share their
 * instances. create wraps a set of providers in a factory, while newOnboardingCompaniesPresenter
 * takes ready dependencies and bypasses the providers.
 */
package com.brivitro.android.activity.onboarding;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingCompaniesPresenter_Factory implements Factory<OnboardingCompaniesPresenter> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public OnboardingCompaniesPresenter_Factory(
      Provider<LocationManager> locationManagerProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<Toaster> toasterProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.toasterProvider = toasterProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public OnboardingCompaniesPresenter get() {
    // Argument order must match the presenter constructor: location manager, store service,
    // toaster, favorites manager, tracker.
    return new OnboardingCompaniesPresenter(
        locationManagerProvider.get(),
        storeServiceProvider.get(),
        toasterProvider.get(),
        favoritesManagerProvider.get(),
        mixpanelProvider.get());
  }

  public static OnboardingCompaniesPresenter_Factory create(
      Provider<LocationManager> locationManagerProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<Toaster> toasterProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    // Only stores the providers; no dependency is resolved until get runs.
    return new OnboardingCompaniesPresenter_Factory(locationManagerProvider, storeServiceProvider, toasterProvider, favoritesManagerProvider, mixpanelProvider);
  }

  public static OnboardingCompaniesPresenter newOnboardingCompaniesPresenter(
      LocationManager locationManager,
      StoreService storeService,
      Toaster toaster,
      FavoritesManager favoritesManager,
      Mixpanel mixpanel) {
    // Direct construction for callers that already hold every dependency.
    return new OnboardingCompaniesPresenter(locationManager, storeService, toaster, favoritesManager, mixpanel);
  }
}
