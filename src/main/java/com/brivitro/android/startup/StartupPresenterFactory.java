/*
 * Holds Providers for nineteen dependencies and, on each create call, pulls one instance from
 * every Provider to build a StartupPresenter together with the ActivityLauncher the caller passes
 * in. The Providers themselves are checked for null once, in the constructor. The instances they
 * return are checked at every create, so a Provider that yields null fails only when create runs.
 * The argument index in each error message identifies which parameter was null.
 */
package com.brivitro.android.startup;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.cim_notifications.FcmManager;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.LegacyWGWMigrator;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CityService;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.user_registration.UserRegister;

import javax.inject.Provider;

public final class StartupPresenterFactory {
  /**
   * Providers are kept instead of instances so that each create asks for values afresh; whether a
   * get returns a new or shared object depends on that Provider's binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<CityService> cityServiceProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<CompanyService> companyServiceProvider;

  private final Provider<IndustryService> industryServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<AppsFlyerLib> appsFlyerProvider;

  private final Provider<UserRegister> userRegisterProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<FcmManager> fcmManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  private final Provider<LegacyWGWMigrator> legacyWGWMigratorProvider;

  /**
   * Parameter order here sets the error indexes 1 to 19 used below, so reordering parameters
   * changes which index each dependency reports.
   */
  public StartupPresenterFactory(
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<CityService> cityServiceProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Toggles> togglesProvider,
      Provider<AppsFlyerLib> appsFlyerProvider,
      Provider<UserRegister> userRegisterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<FcmManager> fcmManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Toaster> toasterProvider,
      Provider<AppUriMatcher> uriMatcherProvider,
      Provider<LegacyWGWMigrator> legacyWGWMigratorProvider) {
    // Throws NullPointerException at construction if any Provider is null, so create never has to
    // handle a missing Provider.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.settingsProvider = checkNotNull(settingsProvider, 2);
    this.cimTrackerEventClientProvider = checkNotNull(cimTrackerEventClientProvider, 3);
    this.cityServiceProvider = checkNotNull(cityServiceProvider, 4);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 5);
    this.storeServiceProvider = checkNotNull(storeServiceProvider, 6);
    this.companyServiceProvider = checkNotNull(companyServiceProvider, 7);
    this.industryServiceProvider = checkNotNull(industryServiceProvider, 8);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 9);
    this.permissionsProvider = checkNotNull(permissionsProvider, 10);
    this.togglesProvider = checkNotNull(togglesProvider, 11);
    this.appsFlyerProvider = checkNotNull(appsFlyerProvider, 12);
    this.userRegisterProvider = checkNotNull(userRegisterProvider, 13);
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 14);
    this.fcmManagerProvider = checkNotNull(fcmManagerProvider, 15);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 16);
    this.toasterProvider = checkNotNull(toasterProvider, 17);
    this.uriMatcherProvider = checkNotNull(uriMatcherProvider, 18);
    this.legacyWGWMigratorProvider = checkNotNull(legacyWGWMigratorProvider, 19);
  }

  /**
   * Arguments are numbered 1 to 20 with activityLauncher first, so each dependency's index here is
   * one higher than in the constructor. For example, a null Settings reports index 3 from create
   * but index 2 from the constructor. Each Provider's get is called once per create, in argument
   * order, and the first null stops the rest.
   */
  public StartupPresenter create(ActivityLauncher activityLauncher) {
    return new StartupPresenter(
    checkNotNull(activityLauncher, 1), 
    checkNotNull(contextProvider.get(), 2), 
    checkNotNull(settingsProvider.get(), 3), 
    checkNotNull(cimTrackerEventClientProvider.get(), 4), 
    checkNotNull(cityServiceProvider.get(), 5), 
    checkNotNull(offerServiceProvider.get(), 6), 
    checkNotNull(storeServiceProvider.get(), 7), 
    checkNotNull(companyServiceProvider.get(), 8), 
    checkNotNull(industryServiceProvider.get(), 9), 
    checkNotNull(locationManagerProvider.get(), 10), 
    checkNotNull(permissionsProvider.get(), 11), 
    checkNotNull(togglesProvider.get(), 12), 
    checkNotNull(appsFlyerProvider.get(), 13), 
    checkNotNull(userRegisterProvider.get(), 14), 
    checkNotNull(mixpanelProvider.get(), 15), 
    checkNotNull(fcmManagerProvider.get(), 16), 
    checkNotNull(runtimeTogglesProvider.get(), 17), 
    checkNotNull(toasterProvider.get(), 18), 
    checkNotNull(uriMatcherProvider.get(), 19), 
    checkNotNull(legacyWGWMigratorProvider.get(), 20));
  }

  /**
   * Returns the reference unchanged so it can wrap an argument inline; argumentIndex is used only
   * to build the exception message.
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
