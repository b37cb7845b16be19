/*
 * Supplies RelatedBrochuresLoaderFactory instances through Dagger's Factory interface, holding the
 * four providers for Context, OfferService, LocationManager and RuntimeToggles. It passes the
 * providers on unresolved; values are pulled from them only when the loader factory's create
 * builds a loader.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link RelatedBrochuresLoaderFactory}.
 */
public final class RelatedBrochuresLoaderFactory_Factory implements Factory<RelatedBrochuresLoaderFactory> {
  /**
   * Stored as a provider so the Context is resolved per loader, not when this object is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public RelatedBrochuresLoaderFactory_Factory(Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.contextProvider = contextProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public RelatedBrochuresLoaderFactory get() {
    // Each get returns a new loader factory; null providers are rejected by that factory's
    // constructor, not here.
    return new RelatedBrochuresLoaderFactory(contextProvider, offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
  }

  /**
   * Only wraps the providers; no loader factory exists until get is called.
   */
  public static RelatedBrochuresLoaderFactory_Factory create(Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new RelatedBrochuresLoaderFactory_Factory(contextProvider, offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
  }

  /**
   * Builds a loader factory directly without the Factory wrapper, with the same null checks
   * applied by its constructor.
   */
  public static RelatedBrochuresLoaderFactory newRelatedBrochuresLoaderFactory(
      Provider<Context> contextProvider, Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new RelatedBrochuresLoaderFactory(contextProvider, offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
  }
}
