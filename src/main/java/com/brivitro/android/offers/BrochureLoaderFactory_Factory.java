/*
 * Dagger Factory that produces BrochureLoaderFactory instances from the same three providers.
 * get() builds a new factory on every call and caches nothing. The static create wraps the
 * providers in this Factory, and newBrochureLoaderFactory builds a BrochureLoaderFactory directly.
 * Providers are stored here without checks, so a null one surfaces only when a
 * BrochureLoaderFactory is constructed.
 */
package com.brivitro.android.offers;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochureLoaderFactory_Factory implements Factory<BrochureLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public BrochureLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // No null checks here; the BrochureLoaderFactory constructor rejects null providers when get()
    // runs.
    this.contextProvider = contextProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public BrochureLoaderFactory get() {
    // A new instance each time, so callers that need a single shared factory must keep the first
    // one.
    return new BrochureLoaderFactory(
        contextProvider, offerServiceProvider, locationManagerProvider);
  }

  public static BrochureLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new BrochureLoaderFactory_Factory(
        contextProvider, offerServiceProvider, locationManagerProvider);
  }

  /**
   * Builds the loader factory directly, without the Factory wrapper; it has the same null checks,
   * because they live in the constructor.
   */
  public static BrochureLoaderFactory newBrochureLoaderFactory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new BrochureLoaderFactory(
        contextProvider, offerServiceProvider, locationManagerProvider);
  }
}
