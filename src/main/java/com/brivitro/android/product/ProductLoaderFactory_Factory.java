/*
 * A Dagger Factory that builds a ProductLoaderFactory from five providers. get creates a new
 * factory on every call and hands over the providers themselves, so the services are resolved
 * later, each time that factory creates a loader. create and newProductLoaderFactory are static
 * shortcuts: the first wraps the providers in this Factory, the second builds a
 * ProductLoaderFactory directly.
 */
package com.brivitro.android.product;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductLoaderFactory_Factory implements Factory<ProductLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<CompanyService> companyServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Toaster> toasterProvider;

  public ProductLoaderFactory_Factory(Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider, Provider<CompanyService> companyServiceProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Toaster> toasterProvider) {
    // Stored unchecked; a null provider is rejected only when get passes it to the
    // ProductLoaderFactory constructor.
    this.contextProvider = contextProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.companyServiceProvider = companyServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public ProductLoaderFactory get() {
    // No caching happens here, so any single-instance behaviour must come from the binding's
    // scope.
    return new ProductLoaderFactory(contextProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, toasterProvider);
  }

  public static ProductLoaderFactory_Factory create(Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider, Provider<CompanyService> companyServiceProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Toaster> toasterProvider) {
    return new ProductLoaderFactory_Factory(contextProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, toasterProvider);
  }

  public static ProductLoaderFactory newProductLoaderFactory(Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider, Provider<CompanyService> companyServiceProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Toaster> toasterProvider) {
    return new ProductLoaderFactory(contextProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, toasterProvider);
  }
}
