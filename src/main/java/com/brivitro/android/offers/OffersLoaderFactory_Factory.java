/*
 * A Dagger Factory for OffersLoaderFactory. It holds the three providers and builds a new
 * OffersLoaderFactory from them on each get call, with no caching. The static create method wraps
 * the providers in a new factory, while newOffersLoaderFactory builds the loader factory directly.
 */
package com.brivitro.android.offers;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersLoaderFactory_Factory implements Factory<OffersLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public OffersLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Stored without checks; the null check happens in OffersLoaderFactory's constructor.
    this.contextProvider = contextProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public OffersLoaderFactory get() {
    return new OffersLoaderFactory(
        contextProvider, offerServiceProvider, locationManagerProvider);
  }

  public static OffersLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new OffersLoaderFactory_Factory(
        contextProvider, offerServiceProvider, locationManagerProvider);
  }

  public static OffersLoaderFactory newOffersLoaderFactory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new OffersLoaderFactory(
        contextProvider, offerServiceProvider, locationManagerProvider);
  }
}
