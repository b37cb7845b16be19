/*
 * Supplies BrochureLoaderFactory to Dagger. It holds the providers for the offer service and
 * location manager and passes those providers on, not resolved instances, so the services are
 * looked up only when a loader is created. get builds a new factory on each call. The static
 * create builds this provider, and newBrochureLoaderFactory builds a BrochureLoaderFactory
 * directly.
 */
package com.brivitro.android.next_brochure_view;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureLoaderFactory_Factory implements Factory<BrochureLoaderFactory> {
  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public BrochureLoaderFactory_Factory(
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Stored without checks; the BrochureLoaderFactory constructor rejects null providers when get
    // is called.
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public BrochureLoaderFactory get() {
    // Nothing is cached here, so every get returns a separate factory sharing the same two
    // providers.
    return new BrochureLoaderFactory(offerServiceProvider, locationManagerProvider);
  }

  public static BrochureLoaderFactory_Factory create(
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new BrochureLoaderFactory_Factory(offerServiceProvider, locationManagerProvider);
  }

  public static BrochureLoaderFactory newBrochureLoaderFactory(
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new BrochureLoaderFactory(offerServiceProvider, locationManagerProvider);
  }
}
