/*
 * Implements Dagger's Factory so a component can obtain a StartupPresenterFactory from nineteen
 * Providers. The constructor only stores the Providers, and get hands them on to a new
 * StartupPresenterFactory, which is where null Providers are rejected. The static create wraps the
 * Providers in this class, while newStartupPresenterFactory skips the wrapper and builds the
 * StartupPresenterFactory directly. No Provider's get is called here; instances are pulled only
 * later, when StartupPresenterFactory.create runs.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Final, and its only state is the Providers below, passed through unchanged.
 */
public final class StartupPresenterFactory_Factory implements Factory<StartupPresenterFactory> {
  /**
   * Each Provider field mirrors one StartupPresenterFactory constructor parameter of the same
   * type.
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

  public StartupPresenterFactory_Factory(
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
    // No null checks here: a null Provider is stored as is and is reported only when get passes it
    // on. The NullPointerException then carries that Provider's constructor index, from 1 to 19.
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.cityServiceProvider = cityServiceProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.companyServiceProvider = companyServiceProvider;
    this.industryServiceProvider = industryServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.permissionsProvider = permissionsProvider;
    this.togglesProvider = togglesProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.userRegisterProvider = userRegisterProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.fcmManagerProvider = fcmManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.toasterProvider = toasterProvider;
    this.uriMatcherProvider = uriMatcherProvider;
    this.legacyWGWMigratorProvider = legacyWGWMigratorProvider;
  }

  /**
   * Builds a new StartupPresenterFactory on every call, with no caching. Two calls therefore give
   * distinct factories that share the same Provider objects.
   */
  @Override
  public StartupPresenterFactory get() {
    // Arguments must follow the StartupPresenterFactory constructor order; since each Provider has
    // a different type argument, swapping two would fail to compile rather than mix dependencies
    // up.
    return new StartupPresenterFactory(contextProvider, settingsProvider, cimTrackerEventClientProvider, cityServiceProvider, offerServiceProvider, storeServiceProvider, companyServiceProvider, industryServiceProvider, locationManagerProvider, permissionsProvider, togglesProvider, appsFlyerProvider, userRegisterProvider, mixpanelProvider, fcmManagerProvider, runtimeTogglesProvider, toasterProvider, uriMatcherProvider, legacyWGWMigratorProvider);
  }

  /**
   * Static entry point that only wraps the Providers; no StartupPresenterFactory exists until get
   * is called on the result.
   */
  public static StartupPresenterFactory_Factory create(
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
    // Stores the Providers without checks, so nulls passed here surface later, from get.
    return new StartupPresenterFactory_Factory(contextProvider, settingsProvider, cimTrackerEventClientProvider, cityServiceProvider, offerServiceProvider, storeServiceProvider, companyServiceProvider, industryServiceProvider, locationManagerProvider, permissionsProvider, togglesProvider, appsFlyerProvider, userRegisterProvider, mixpanelProvider, fcmManagerProvider, runtimeTogglesProvider, toasterProvider, uriMatcherProvider, legacyWGWMigratorProvider);
  }

  /**
   * Builds the StartupPresenterFactory at once, without the Factory wrapper, so a null Provider
   * fails right away inside this call.
   */
  public static StartupPresenterFactory newStartupPresenterFactory(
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
    // Same argument order as get, so the two paths give factories wired the same way.
    return new StartupPresenterFactory(contextProvider, settingsProvider, cimTrackerEventClientProvider, cityServiceProvider, offerServiceProvider, storeServiceProvider, companyServiceProvider, industryServiceProvider, locationManagerProvider, permissionsProvider, togglesProvider, appsFlyerProvider, userRegisterProvider, mixpanelProvider, fcmManagerProvider, runtimeTogglesProvider, toasterProvider, uriMatcherProvider, legacyWGWMigratorProvider);
  }
}
