/*
 * Builds ProductSummaryLoaderFactory instances from five providers whose types match the @Provided
 * constructor parameters of ProductSummaryLoader. The providers are passed on unresolved, so no
 * Context, service, location manager or toaster is obtained while a factory is built.
 */
package com.brivitro.android.product_summary;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSummaryLoaderFactory_Factory implements Factory<ProductSummaryLoaderFactory> {
  /**
   * Held as providers and forwarded as is; each get() passes these same five providers to a new
   * factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CimService> cimServiceProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Toaster> toasterProvider;

  public ProductSummaryLoaderFactory_Factory(Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider, Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Toaster> toasterProvider) {
    this.contextProvider = contextProvider;
    this.cimServiceProvider = cimServiceProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public ProductSummaryLoaderFactory get() {
    // Creates a new ProductSummaryLoaderFactory on every call; nothing is cached here.
    return new ProductSummaryLoaderFactory(contextProvider, cimServiceProvider, offerServiceProvider, locationManagerProvider, toasterProvider);
  }

  /**
   * Static shortcut taking the providers in the same order as the constructor.
   */
  public static ProductSummaryLoaderFactory_Factory create(Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider, Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Toaster> toasterProvider) {
    return new ProductSummaryLoaderFactory_Factory(contextProvider, cimServiceProvider, offerServiceProvider, locationManagerProvider, toasterProvider);
  }

  /**
   * Builds a factory straight from the providers without creating this class first; it makes the
   * same call as get() does for the same providers.
   */
  public static ProductSummaryLoaderFactory newProductSummaryLoaderFactory(
      Provider<Context> contextProvider, Provider<CimService> cimServiceProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Toaster> toasterProvider) {
    return new ProductSummaryLoaderFactory(contextProvider, cimServiceProvider, offerServiceProvider, locationManagerProvider, toasterProvider);
  }
}
