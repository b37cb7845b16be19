/*
 * Dagger factory that builds BrochureLoaderFactory instances from three providers, passing the
 * providers themselves rather than values taken from them. get() returns a new instance on each
 * call; create() wraps the providers in this factory, and newBrochureLoaderFactory builds a
 * BrochureLoaderFactory directly.
 */
package com.brivitro.android.brochure;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureLoaderFactory_Factory implements Factory<BrochureLoaderFactory> {
  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public BrochureLoaderFactory_Factory(
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  /**
   * No caching: each call constructs a separate BrochureLoaderFactory.
   */
  @Override
  public BrochureLoaderFactory get() {
    return new BrochureLoaderFactory(
        offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
  }

  public static BrochureLoaderFactory_Factory create(
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new BrochureLoaderFactory_Factory(
        offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
  }

  public static BrochureLoaderFactory newBrochureLoaderFactory(
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new BrochureLoaderFactory(
        offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
  }
}
