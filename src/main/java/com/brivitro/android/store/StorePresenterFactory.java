/*
 * Builds StorePresenter instances: it holds a provider for each injected service and, on each
 * create call, combines fresh provider values with the caller's store stream, activity callbacks
 * and campaign. Null checks raise a NullPointerException carrying the position of the offending
 * argument.
 */
package com.brivitro.android.store;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.entity.Store;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class StorePresenterFactory {
  private final Provider<CompanyService> companyServiceProvider;

  private final Provider<UrlService> urlServiceProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public StorePresenterFactory(
      Provider<CompanyService> companyServiceProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Constructor indices 1 to 7 follow this constructor's own parameter order.
    this.companyServiceProvider = checkNotNull(companyServiceProvider, 1);
    this.urlServiceProvider = checkNotNull(urlServiceProvider, 2);
    this.toasterProvider = checkNotNull(toasterProvider, 3);
    this.cimTrackerEventClientProvider = checkNotNull(cimTrackerEventClientProvider, 4);
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 5);
    this.favoritesManagerProvider = checkNotNull(favoritesManagerProvider, 6);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 7);
  }

  public StorePresenter create(
      Observable<Store> store,
      StorePresenter.ActivityCallbacks activityCallbacks,
      String campaign) {
    // Indices follow StorePresenter's parameter order, so 3 is skipped: campaign is passed through
    // unchecked and may be null. Each provider's get() is called again for every presenter
    // created.
    return new StorePresenter(
        checkNotNull(store, 1),
        checkNotNull(activityCallbacks, 2),
        campaign,
        checkNotNull(companyServiceProvider.get(), 4),
        checkNotNull(urlServiceProvider.get(), 5),
        checkNotNull(toasterProvider.get(), 6),
        checkNotNull(cimTrackerEventClientProvider.get(), 7),
        checkNotNull(mixpanelProvider.get(), 8),
        checkNotNull(favoritesManagerProvider.get(), 9),
        checkNotNull(locationManagerProvider.get(), 10));
  }

  /**
   * Returns the reference unchanged so calls can be nested inline; a null throws with the argument
   * index, for example index 5 in create meaning the UrlService provider returned null.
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
