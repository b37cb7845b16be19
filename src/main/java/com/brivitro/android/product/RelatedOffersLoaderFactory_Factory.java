/*
 * Supplies RelatedOffersLoaderFactory instances through Dagger's Factory interface. It holds the
 * five providers and hands each new RelatedOffersLoaderFactory the providers themselves, not their
 * values, so dependencies are only resolved when that factory's create runs. Null checks happen in
 * the RelatedOffersLoaderFactory constructor, not here. The static create builds this Factory
 * wrapper, while newRelatedOffersLoaderFactory skips the wrapper and builds the loader factory
 * directly.
 */
package com.brivitro.android.product;

import android.content.Context;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelatedOffersLoaderFactory_Factory implements Factory<RelatedOffersLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * Stores the providers as given, without null checks; a null provider only fails once get()
   * constructs a RelatedOffersLoaderFactory from it.
   */
  public RelatedOffersLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Toaster> toasterProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.contextProvider = contextProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.toasterProvider = toasterProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  /**
   * Each call returns a new RelatedOffersLoaderFactory; nothing is cached, and the providers are
   * not queried here.
   */
  @Override
  public RelatedOffersLoaderFactory get() {
    return new RelatedOffersLoaderFactory(
        contextProvider,
        offerServiceProvider,
        locationManagerProvider,
        toasterProvider,
        runtimeTogglesProvider);
  }

  public static RelatedOffersLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Toaster> toasterProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new RelatedOffersLoaderFactory_Factory(
        contextProvider,
        offerServiceProvider,
        locationManagerProvider,
        toasterProvider,
        runtimeTogglesProvider);
  }

  /**
   * Gives the same result as calling get() on an instance built from these providers, without
   * keeping a wrapper around.
   */
  public static RelatedOffersLoaderFactory newRelatedOffersLoaderFactory(
      Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Toaster> toasterProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new RelatedOffersLoaderFactory(
        contextProvider,
        offerServiceProvider,
        locationManagerProvider,
        toasterProvider,
        runtimeTogglesProvider);
  }
}
