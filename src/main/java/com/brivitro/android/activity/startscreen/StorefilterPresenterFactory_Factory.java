/*
 * Lets Dagger produce StorefilterPresenterFactory. It holds the nine providers and passes the
 * providers themselves, not their instances, into each new factory, so dependencies are resolved
 * only when a presenter is created. It does no null checks of its own, so a null provider is
 * rejected only when the StorefilterPresenterFactory constructor runs. The static create builds
 * this Dagger factory, and newStorefilterPresenterFactory builds the presenter factory directly
 * from the same providers.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorefilterPresenterFactory_Factory implements Factory<StorefilterPresenterFactory> {
  private final Provider<Settings> settingsProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<CompanyService> companyServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public StorefilterPresenterFactory_Factory(Provider<Settings> settingsProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    // The providers are stored as given, with no null check. A null one surfaces from get()
    // through the StorefilterPresenterFactory constructor's check, with that constructor's 1-based
    // argument index.
    this.settingsProvider = settingsProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.companyServiceProvider = companyServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  // Each call returns a new StorefilterPresenterFactory; nothing here caches or reuses a previous
  // one. All of those factories share the same provider objects.
  @Override
  public StorefilterPresenterFactory get() {
    return newStorefilterPresenterFactory(settingsProvider, trackingManagerProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, runtimeTogglesProvider, databaseHelperProvider, mixpanelProvider, oewaTrackerProvider);
  }

  // Has the same parameter order as the constructor, which must match the order
  // newStorefilterPresenterFactory and the presenter factory expect. Swapping two providers of
  // different types would not compile, so the order is enforced by type.
  public static StorefilterPresenterFactory_Factory create(
      Provider<Settings> settingsProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<DatabaseHelper> databaseHelperProvider, Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new StorefilterPresenterFactory_Factory(settingsProvider, trackingManagerProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, runtimeTogglesProvider, databaseHelperProvider, mixpanelProvider, oewaTrackerProvider);
  }

  // Builds a presenter factory without going through an instance of this class, which is useful
  // where the providers are already at hand. Like get(), it hands the providers over unchanged, so
  // each dependency is fetched later, once per create() call on the returned factory.
  public static StorefilterPresenterFactory newStorefilterPresenterFactory(
      Provider<Settings> settingsProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<DatabaseHelper> databaseHelperProvider, Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new StorefilterPresenterFactory(settingsProvider, trackingManagerProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, runtimeTogglesProvider, databaseHelperProvider, mixpanelProvider, oewaTrackerProvider);
  }
}
