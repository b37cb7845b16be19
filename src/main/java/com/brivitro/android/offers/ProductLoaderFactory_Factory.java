/*
 * Builds ProductLoaderFactory instances for Dagger. It hands the three stored providers straight
 * to the ProductLoaderFactory constructor instead of resolving them first, so the context, offer
 * service and location manager are fetched only when ProductLoaderFactory itself calls get on
 * them.
 */
package com.brivitro.android.offers;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductLoaderFactory_Factory implements Factory<ProductLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public ProductLoaderFactory_Factory(Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public ProductLoaderFactory get() {
    // Each call creates a new ProductLoaderFactory; nothing is cached here, and the providers are
    // passed on unresolved.
    return new ProductLoaderFactory(contextProvider, offerServiceProvider, locationManagerProvider);
  }

  /**
   * create wraps the providers in a factory, while newProductLoaderFactory below skips the factory
   * and builds a ProductLoaderFactory at once from the same providers.
   */
  public static ProductLoaderFactory_Factory create(Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new ProductLoaderFactory_Factory(contextProvider, offerServiceProvider, locationManagerProvider);
  }

  public static ProductLoaderFactory newProductLoaderFactory(Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new ProductLoaderFactory(contextProvider, offerServiceProvider, locationManagerProvider);
  }
}
