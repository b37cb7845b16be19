/*
 * Supplies NextRelatedBrochureLoaderFactory instances through Dagger's Factory interface. It holds
 * the three providers for OfferService, LocationManager and RuntimeToggles and hands them on
 * unresolved. Values are pulled from them only when the loader factory's create builds a loader.
 */
package com.brivitro.android.next_brochure_view;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link NextRelatedBrochureLoaderFactory}.
 */
public final class NextRelatedBrochureLoaderFactory_Factory implements Factory<NextRelatedBrochureLoaderFactory> {
  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public NextRelatedBrochureLoaderFactory_Factory(Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public NextRelatedBrochureLoaderFactory get() {
    // Each call builds a new loader factory; the providers are not checked here, but the loader
    // factory's constructor rejects null ones.
    return new NextRelatedBrochureLoaderFactory(offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
  }

  /**
   * Static entry that only wraps the providers; nothing is built until get is called.
   */
  public static NextRelatedBrochureLoaderFactory_Factory create(
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new NextRelatedBrochureLoaderFactory_Factory(offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
  }

  /**
   * Builds the loader factory directly, bypassing the Factory wrapper.
   */
  public static NextRelatedBrochureLoaderFactory newNextRelatedBrochureLoaderFactory(
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new NextRelatedBrochureLoaderFactory(offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
  }
}
