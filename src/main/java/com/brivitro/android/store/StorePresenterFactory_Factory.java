/*
 * Dagger Factory that supplies StorePresenterFactory: it keeps the seven service providers given
 * at construction and wraps them into a new StorePresenterFactory each time get() is called. The
 * static create method is an alternative entry that builds this factory from the same seven
 * providers.
 */
package com.brivitro.android.store;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorePresenterFactory_Factory implements Factory<StorePresenterFactory> {
  private final Provider<CompanyService> companyServiceProvider;

  private final Provider<UrlService> urlServiceProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public StorePresenterFactory_Factory(
      Provider<CompanyService> companyServiceProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and surfaces only later, in StorePresenterFactory's own constructor check.
    assert companyServiceProvider != null;
    this.companyServiceProvider = companyServiceProvider;
    assert urlServiceProvider != null;
    this.urlServiceProvider = urlServiceProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert cimTrackerEventClientProvider != null;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public StorePresenterFactory get() {
    return new StorePresenterFactory(
        companyServiceProvider,
        urlServiceProvider,
        toasterProvider,
        cimTrackerEventClientProvider,
        mixpanelProvider,
        favoritesManagerProvider,
        locationManagerProvider);
  }

  /**
   * Same as calling the constructor; it returns the instance typed as the Factory interface.
   */
  public static Factory<StorePresenterFactory> create(
      Provider<CompanyService> companyServiceProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new StorePresenterFactory_Factory(
        companyServiceProvider,
        urlServiceProvider,
        toasterProvider,
        cimTrackerEventClientProvider,
        mixpanelProvider,
        favoritesManagerProvider,
        locationManagerProvider);
  }
}
