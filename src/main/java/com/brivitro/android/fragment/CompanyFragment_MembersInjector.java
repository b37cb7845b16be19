/*
 * Supplies each of the twelve @Inject fields of CompanyFragment from its own Provider. The
 * constructor and create only store the providers. injectMembers calls get on each provider once
 * per fragment, in field order, and assigns each result through the matching static inject method.
 * Because get runs at injection time, whether fragments share an instance depends on how each
 * provider is scoped, not on this class.
 */
package com.brivitro.android.fragment;

import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.offers.OfferPresenterFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.store.CompanyStoresPreviewLoaderFactory;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyFragment_MembersInjector implements MembersInjector<CompanyFragment> {
  /**
   * There is one provider per injected field; each is kept for the injector's lifetime and reused
   * for every fragment it injects.
   */
  private final Provider<StoreAdapter> storeAdapterProvider;

  private final Provider<StoresPresenterFactory> storesPresenterFactoryProvider;

  private final Provider<OfferPresenterFactory> offerPresenterFactoryProvider;

  private final Provider<OffersLoaderFactory> offersLoaderFactoryProvider;

  private final Provider<CompanyStoresPreviewLoaderFactory> storesLoaderFactoryProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Each parameter is a Provider of a distinct type, so passing arguments in the wrong order fails
   * to compile instead of putting a dependency into the wrong field.
   */
  public CompanyFragment_MembersInjector(
      Provider<StoreAdapter> storeAdapterProvider,
      Provider<StoresPresenterFactory> storesPresenterFactoryProvider,
      Provider<OfferPresenterFactory> offerPresenterFactoryProvider,
      Provider<OffersLoaderFactory> offersLoaderFactoryProvider,
      Provider<CompanyStoresPreviewLoaderFactory> storesLoaderFactoryProvider,
      Provider<Toaster> toasterProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    this.storeAdapterProvider = storeAdapterProvider;
    this.storesPresenterFactoryProvider = storesPresenterFactoryProvider;
    this.offerPresenterFactoryProvider = offerPresenterFactoryProvider;
    this.offersLoaderFactoryProvider = offersLoaderFactoryProvider;
    this.storesLoaderFactoryProvider = storesLoaderFactoryProvider;
    this.toasterProvider = toasterProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface, so callers need
   * not name this class.
   */
  public static MembersInjector<CompanyFragment> create(
      Provider<StoreAdapter> storeAdapterProvider,
      Provider<StoresPresenterFactory> storesPresenterFactoryProvider,
      Provider<OfferPresenterFactory> offerPresenterFactoryProvider,
      Provider<OffersLoaderFactory> offersLoaderFactoryProvider,
      Provider<CompanyStoresPreviewLoaderFactory> storesLoaderFactoryProvider,
      Provider<Toaster> toasterProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new CompanyFragment_MembersInjector(
        storeAdapterProvider,
        storesPresenterFactoryProvider,
        offerPresenterFactoryProvider,
        offersLoaderFactoryProvider,
        storesLoaderFactoryProvider,
        toasterProvider,
        locationManagerProvider,
        mixpanelProvider,
        trackingManagerProvider,
        runtimeTogglesProvider,
        offerServiceProvider,
        oewaTrackerProvider);
  }

  @Override
  public void injectMembers(CompanyFragment instance) {
    // Each get happens here, once per injected fragment, so a provider that builds new objects
    // gives every fragment its own storeAdapter and the rest.
    injectStoreAdapter(instance, storeAdapterProvider.get());
    injectStoresPresenterFactory(instance, storesPresenterFactoryProvider.get());
    injectOfferPresenterFactory(instance, offerPresenterFactoryProvider.get());
    injectOffersLoaderFactory(instance, offersLoaderFactoryProvider.get());
    injectStoresLoaderFactory(instance, storesLoaderFactoryProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectOfferService(instance, offerServiceProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * The static setters write the fragment's package-private fields directly, which compiles only
   * because this class is in the same package; each can set one field without the others.
   */
  public static void injectStoreAdapter(CompanyFragment instance, StoreAdapter storeAdapter) {
    instance.storeAdapter = storeAdapter;
  }

  public static void injectStoresPresenterFactory(CompanyFragment instance,
      StoresPresenterFactory storesPresenterFactory) {
    instance.storesPresenterFactory = storesPresenterFactory;
  }

  public static void injectOfferPresenterFactory(CompanyFragment instance,
      OfferPresenterFactory offerPresenterFactory) {
    instance.offerPresenterFactory = offerPresenterFactory;
  }

  public static void injectOffersLoaderFactory(CompanyFragment instance,
      OffersLoaderFactory offersLoaderFactory) {
    instance.offersLoaderFactory = offersLoaderFactory;
  }

  public static void injectStoresLoaderFactory(CompanyFragment instance,
      CompanyStoresPreviewLoaderFactory storesLoaderFactory) {
    instance.storesLoaderFactory = storesLoaderFactory;
  }

  /**
   * Assigns the value as given; a null from the provider leaves the field null.
   */
  public static void injectToaster(CompanyFragment instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectLocationManager(CompanyFragment instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectMixpanel(CompanyFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectTrackingManager(CompanyFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectRuntimeToggles(CompanyFragment instance,
      RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectOfferService(CompanyFragment instance, OfferService offerService) {
    instance.offerService = offerService;
  }

  /**
   * This is the last assignment injectMembers makes, so only after it are all twelve fields
   * filled.
   */
  public static void injectOewaTracker(CompanyFragment instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
