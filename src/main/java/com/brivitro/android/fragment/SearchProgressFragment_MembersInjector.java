/*
 * Sets the location manager and company service fields of a SearchProgressFragment from two
 * providers. injectMembers takes one value from each provider on every call and passes it to the
 * static setters. Those setters write the fields directly, so the fields must stay visible to this
 * package.
 */
package com.brivitro.android.fragment;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.CompanyService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchProgressFragment_MembersInjector
    implements MembersInjector<SearchProgressFragment> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<CompanyService> companyServiceProvider;

  public SearchProgressFragment_MembersInjector(
      Provider<LocationManager> locationManagerProvider,
      Provider<CompanyService> companyServiceProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.companyServiceProvider = companyServiceProvider;
  }

  public static MembersInjector<SearchProgressFragment> create(
      Provider<LocationManager> locationManagerProvider,
      Provider<CompanyService> companyServiceProvider) {
    return new SearchProgressFragment_MembersInjector(
        locationManagerProvider, companyServiceProvider);
  }

  @Override
  public void injectMembers(SearchProgressFragment instance) {
    // The location manager is set first, then the company service, and each get() may return a new
    // or a shared instance depending on the provider.
    injectLocationManager(instance, locationManagerProvider.get());
    injectCompanyService(instance, companyServiceProvider.get());
  }

  public static void injectLocationManager(
      SearchProgressFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectCompanyService(
      SearchProgressFragment instance, CompanyService companyService) {
    instance.companyService = companyService;
  }
}
