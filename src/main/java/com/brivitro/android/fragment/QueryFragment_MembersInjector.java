/*
 * Fills the @Inject fields of a QueryFragment from twelve Provider instances held by this
 * injector. create and the constructor only store the providers. injectMembers then calls get on
 * each provider in the same order the fields are declared in QueryFragment, and hands each value
 * to a static inject method that writes the field directly. Those static methods can also be
 * called on their own to set a single field. Because the fields are package-private, this class
 * must stay in QueryFragment's package.
 */
package com.brivitro.android.fragment;

import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.offers.OfferPresenterFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.store.QueryStoresLoaderFactory;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueryFragment_MembersInjector implements MembersInjector<QueryFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again; whether
   * that returns a new or shared object depends on the provider's binding.
   */
  private final Provider<QueryStoresLoaderFactory> storesLoaderFactoryProvider;

  private final Provider<StoresPresenterFactory> storesPresenterFactoryProvider;

  private final Provider<OffersLoaderFactory> offersLoaderFactoryProvider;

  private final Provider<StoreAdapter> storesPreviewAdapterProvider;

  private final Provider<OfferPresenterFactory> offerPresenterFactoryProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Each argument is stored exactly as given, with no null checks.
   */
  public QueryFragment_MembersInjector(
      Provider<QueryStoresLoaderFactory> storesLoaderFactoryProvider,
      Provider<StoresPresenterFactory> storesPresenterFactoryProvider,
      Provider<OffersLoaderFactory> offersLoaderFactoryProvider,
      Provider<StoreAdapter> storesPreviewAdapterProvider,
      Provider<OfferPresenterFactory> offerPresenterFactoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider, Provider<Toaster> toasterProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider, Provider<OEWATracker> oewaTrackerProvider) {
    this.storesLoaderFactoryProvider = storesLoaderFactoryProvider;
    this.storesPresenterFactoryProvider = storesPresenterFactoryProvider;
    this.offersLoaderFactoryProvider = offersLoaderFactoryProvider;
    this.storesPreviewAdapterProvider = storesPreviewAdapterProvider;
    this.offerPresenterFactoryProvider = offerPresenterFactoryProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.toasterProvider = toasterProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Only forwards to the constructor, with the arguments in the same order.
   */
  public static MembersInjector<QueryFragment> create(
      Provider<QueryStoresLoaderFactory> storesLoaderFactoryProvider,
      Provider<StoresPresenterFactory> storesPresenterFactoryProvider,
      Provider<OffersLoaderFactory> offersLoaderFactoryProvider,
      Provider<StoreAdapter> storesPreviewAdapterProvider,
      Provider<OfferPresenterFactory> offerPresenterFactoryProvider,
      Provider<FavoritesManager> favoritesManagerProvider, Provider<Toaster> toasterProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider, Provider<OEWATracker> oewaTrackerProvider) {
    return new QueryFragment_MembersInjector(storesLoaderFactoryProvider, storesPresenterFactoryProvider, offersLoaderFactoryProvider, storesPreviewAdapterProvider, offerPresenterFactoryProvider, favoritesManagerProvider, toasterProvider, locationManagerProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, oewaTrackerProvider);
  }

  @Override
  public void injectMembers(QueryFragment instance) {
    injectStoresLoaderFactory(instance, storesLoaderFactoryProvider.get());
    injectStoresPresenterFactory(instance, storesPresenterFactoryProvider.get());
    injectOffersLoaderFactory(instance, offersLoaderFactoryProvider.get());
    // Each fragment injection asks for this adapter here; QueryFragment.onCreate then registers
    // itself as the adapter's listener.
    injectStoresPreviewAdapter(instance, storesPreviewAdapterProvider.get());
    injectOfferPresenterFactory(instance, offerPresenterFactoryProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Writes the package-private field directly without any check, so a null value leaves the field
   * null.
   */
  public static void injectStoresLoaderFactory(QueryFragment instance,
      QueryStoresLoaderFactory storesLoaderFactory) {
    instance.storesLoaderFactory = storesLoaderFactory;
  }

  public static void injectStoresPresenterFactory(QueryFragment instance,
      StoresPresenterFactory storesPresenterFactory) {
    instance.storesPresenterFactory = storesPresenterFactory;
  }

  public static void injectOffersLoaderFactory(QueryFragment instance,
      OffersLoaderFactory offersLoaderFactory) {
    instance.offersLoaderFactory = offersLoaderFactory;
  }

  public static void injectStoresPreviewAdapter(QueryFragment instance,
      StoreAdapter storesPreviewAdapter) {
    // QueryFragment.onCreate calls this adapter's listener setters, so it must be injected before
    // onCreate, which QueryFragment.onAttach ensures.
    instance.storesPreviewAdapter = storesPreviewAdapter;
  }

  public static void injectOfferPresenterFactory(QueryFragment instance,
      OfferPresenterFactory offerPresenterFactory) {
    instance.offerPresenterFactory = offerPresenterFactory;
  }

  public static void injectFavoritesManager(QueryFragment instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectToaster(QueryFragment instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectLocationManager(QueryFragment instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  /**
   * Mixpanel is read in QueryFragment's onResume, onPause and both preview init methods, so it
   * must be set before the view exists.
   */
  public static void injectMixpanel(QueryFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectTrackingManager(QueryFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  /**
   * runtimeToggles is read in onCreate to build the offers adapter and in startBrochureActivity to
   * choose the brochure screen.
   */
  public static void injectRuntimeToggles(QueryFragment instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectOewaTracker(QueryFragment instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
