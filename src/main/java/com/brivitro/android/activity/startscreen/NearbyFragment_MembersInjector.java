/*
 * Dagger members injector that fills NearbyFragment's ten @Inject fields. The constructor, or
 * create, keeps one Provider for each field, and injectMembers calls get() on each provider in
 * turn and assigns the result through a static method for that field. The static methods write the
 * fragment's package-private fields directly, so this class must sit in the fragment's package and
 * the injected fields cannot be private. Nothing is resolved when the injector is built, only when
 * injectMembers runs.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.store.StoreHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearbyFragment_MembersInjector implements MembersInjector<NearbyFragment> {
  private final Provider<StoreService> storeServiceProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<StoreHelper> storeHelperProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Only stores the providers. No dependency is created or looked up here.
   */
  public NearbyFragment_MembersInjector(
      Provider<StoreService> storeServiceProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<StoreHelper> storeHelperProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    this.storeServiceProvider = storeServiceProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.storeHelperProvider = storeHelperProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, with the providers in the
   * same order.
   */
  public static MembersInjector<NearbyFragment> create(
      Provider<StoreService> storeServiceProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<StoreHelper> storeHelperProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new NearbyFragment_MembersInjector(
        storeServiceProvider,
        offerServiceProvider,
        locationManagerProvider,
        pageImpressionManagerProvider,
        mixpanelProvider,
        favoritesManagerProvider,
        runtimeTogglesProvider,
        trackingManagerProvider,
        storeHelperProvider,
        oewaTrackerProvider);
  }

  /**
   * Calls each provider's get() on every injection, so whether a fresh or shared object is
   * assigned depends on how that dependency is bound. A provider that throws leaves the fields
   * after it unset.
   */
  @Override
  public void injectMembers(NearbyFragment instance) {
    // Assignment follows the field order of the constructor parameters, from storeService to
    // oewaTracker.
    injectStoreService(instance, storeServiceProvider.get());
    injectOfferService(instance, offerServiceProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectStoreHelper(instance, storeHelperProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Each static method sets exactly one field from the value it is given. It needs no provider and
   * does no null check.
   */
  public static void injectStoreService(NearbyFragment instance, StoreService storeService) {
    instance.storeService = storeService;
  }

  public static void injectOfferService(NearbyFragment instance, OfferService offerService) {
    instance.offerService = offerService;
  }

  public static void injectLocationManager(
      NearbyFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectPageImpressionManager(
      NearbyFragment instance, PageImpressionManager pageImpressionManager) {
    instance.pageImpressionManager = pageImpressionManager;
  }

  /**
   * The fragment reads mixpanel in its tracking callbacks and impression methods, so it must be
   * set before onCreateView runs.
   */
  public static void injectMixpanel(NearbyFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectFavoritesManager(
      NearbyFragment instance, FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectRuntimeToggles(
      NearbyFragment instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectTrackingManager(
      NearbyFragment instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectStoreHelper(NearbyFragment instance, StoreHelper storeHelper) {
    instance.storeHelper = storeHelper;
  }

  /**
   * Set last. onResume reads it to track the view.
   */
  public static void injectOewaTracker(NearbyFragment instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
