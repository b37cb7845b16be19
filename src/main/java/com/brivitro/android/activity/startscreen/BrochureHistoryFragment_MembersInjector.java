/*
 * Sets the eight @Inject fields of BrochureHistoryFragment from their providers. injectMembers
 * resolves each provider once per call, in the order the fragment declares the fields, and assigns
 * each value through a static per-field setter. The setters can also be called alone to set a
 * single field without resolving the others. The constructor only stores providers, so nothing is
 * resolved until injectMembers runs, and every injection asks each provider again. The fields are
 * package-private, so this class has to sit in the fragment's package to write them.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochureHistoryFragment_MembersInjector
    implements MembersInjector<BrochureHistoryFragment> {
  /**
   * One provider per injected field, listed in the fragment's declaration order.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public BrochureHistoryFragment_MembersInjector(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Toaster> toasterProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.toasterProvider = toasterProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static entry point with the same effect as the constructor. It returns the interface type, so
   * callers depend only on MembersInjector.
   */
  public static MembersInjector<BrochureHistoryFragment> create(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Toaster> toasterProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new BrochureHistoryFragment_MembersInjector(
        databaseHelperProvider,
        offerServiceProvider,
        locationManagerProvider,
        toasterProvider,
        runtimeTogglesProvider,
        trackingManagerProvider,
        mixpanelProvider,
        oewaTrackerProvider);
  }

  @Override
  public void injectMembers(BrochureHistoryFragment instance) {
    // Values are assigned as the providers return them; a null is written into the field without
    // any check.
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectOfferService(instance, offerServiceProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Each setter writes one field directly, and no other field or provider is touched.
   */
  public static void injectDatabaseHelper(
      BrochureHistoryFragment instance, DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectOfferService(
      BrochureHistoryFragment instance, OfferService offerService) {
    instance.offerService = offerService;
  }

  public static void injectLocationManager(
      BrochureHistoryFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectToaster(BrochureHistoryFragment instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectRuntimeToggles(
      BrochureHistoryFragment instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectTrackingManager(
      BrochureHistoryFragment instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectMixpanel(BrochureHistoryFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectOewaTracker(BrochureHistoryFragment instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
