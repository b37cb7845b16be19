/*
 * Supplies CompanyStoresPreviewLoaderFactory through Dagger's Factory interface, using the three
 * providers it holds. Each get() builds a new CompanyStoresPreviewLoaderFactory. The providers are
 * called only inside that factory's create, so Context, StoreService and LocationManager are
 * fetched once per loader, not once per factory.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyStoresPreviewLoaderFactory_Factory
    implements Factory<CompanyStoresPreviewLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public CompanyStoresPreviewLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // The providers are stored without null checks; a null one is rejected later, with index 1 to
    // 3, by CompanyStoresPreviewLoaderFactory's constructor when get() runs.
    this.contextProvider = contextProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public CompanyStoresPreviewLoaderFactory get() {
    return new CompanyStoresPreviewLoaderFactory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Static route to the constructor, giving the same result as calling new with these providers.
   */
  public static CompanyStoresPreviewLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new CompanyStoresPreviewLoaderFactory_Factory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }

  /**
   * Builds the target factory directly from the providers, without an instance of this class in
   * between.
   */
  public static CompanyStoresPreviewLoaderFactory newCompanyStoresPreviewLoaderFactory(
      Provider<Context> contextProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new CompanyStoresPreviewLoaderFactory(
        contextProvider, storeServiceProvider, locationManagerProvider);
  }
}
