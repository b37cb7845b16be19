/*
 * Builds StorefilterContentAdapterFactory instances from six providers: the database helper,
 * runtime toggles, offer service, location manager, tracking manager and Mixpanel. get and the
 * static newStorefilterContentAdapterFactory pass the Provider objects themselves to the factory,
 * not values taken from them. create builds this Factory wrapper for a dependency graph to hold.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a dagger Factory, get is the entry point by which injection obtains a
 * StorefilterContentAdapterFactory.
 */
public final class StorefilterContentAdapterFactory_Factory implements Factory<StorefilterContentAdapterFactory> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  /**
   * Keeps the six providers; none is read until get is called.
   */
  public StorefilterContentAdapterFactory_Factory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public StorefilterContentAdapterFactory get() {
    // The argument order must match the factory constructor: database helper, toggles, offer
    // service, location manager, tracking manager, Mixpanel.
    return new StorefilterContentAdapterFactory(
        databaseHelperProvider,
        runtimeTogglesProvider,
        offerServiceProvider,
        locationManagerProvider,
        trackingManagerProvider,
        mixpanelProvider);
  }

  /**
   * Static creation path that just wraps the given providers in a new instance.
   */
  public static StorefilterContentAdapterFactory_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new StorefilterContentAdapterFactory_Factory(
        databaseHelperProvider,
        runtimeTogglesProvider,
        offerServiceProvider,
        locationManagerProvider,
        trackingManagerProvider,
        mixpanelProvider);
  }

  /**
   * Constructs the factory directly from the providers, without going through a Factory instance.
   */
  public static StorefilterContentAdapterFactory newStorefilterContentAdapterFactory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new StorefilterContentAdapterFactory(
        databaseHelperProvider,
        runtimeTogglesProvider,
        offerServiceProvider,
        locationManagerProvider,
        trackingManagerProvider,
        mixpanelProvider);
  }
}
