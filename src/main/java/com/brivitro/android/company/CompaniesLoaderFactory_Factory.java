/*
 * Supplies CompaniesLoaderFactory instances from four providers. get builds a new factory on every
 * call and holds nothing between calls. It passes the providers themselves, so services are read
 * only when a loader is created. create and newCompaniesLoaderFactory are static counterparts: the
 * first returns this supplier, the second a factory directly.
 */
package com.brivitro.android.company;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompaniesLoaderFactory_Factory implements Factory<CompaniesLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<CompanyService> companyServiceProvider;

  private final Provider<IndustryService> industryServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public CompaniesLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Stored unchecked. The null checks happen in the CompaniesLoaderFactory constructor, which
    // runs only when get is called.
    this.contextProvider = contextProvider;
    this.companyServiceProvider = companyServiceProvider;
    this.industryServiceProvider = industryServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public CompaniesLoaderFactory get() {
    // A new instance per call. Any sharing of factories is left to whatever holds this supplier.
    return new CompaniesLoaderFactory(contextProvider, companyServiceProvider, industryServiceProvider, locationManagerProvider);
  }

  public static CompaniesLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new CompaniesLoaderFactory_Factory(contextProvider, companyServiceProvider, industryServiceProvider, locationManagerProvider);
  }

  /**
   * Builds the factory directly, with no supplier instance in between.
   */
  public static CompaniesLoaderFactory newCompaniesLoaderFactory(
      Provider<Context> contextProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new CompaniesLoaderFactory(contextProvider, companyServiceProvider, industryServiceProvider, locationManagerProvider);
  }
}
