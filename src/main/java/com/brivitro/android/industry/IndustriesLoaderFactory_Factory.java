package com.brivitro.android.industry;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.IndustryService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory that builds an IndustriesLoaderFactory from three providers. It hands over the
 * providers themselves, not their values. The context, service and location manager are therefore
 * resolved only when the loader factory's create runs, once per loader.
 */
public final class IndustriesLoaderFactory_Factory implements Factory<IndustriesLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<IndustryService> industryServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public IndustriesLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.industryServiceProvider = industryServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public IndustriesLoaderFactory get() {
    return new IndustriesLoaderFactory(
        contextProvider, industryServiceProvider, locationManagerProvider);
  }

  /**
   * create returns a Factory whose get() can be called later. The static
   * newIndustriesLoaderFactory instead builds the loader factory at once from the same three
   * providers.
   */
  public static IndustriesLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new IndustriesLoaderFactory_Factory(
        contextProvider, industryServiceProvider, locationManagerProvider);
  }

  public static IndustriesLoaderFactory newIndustriesLoaderFactory(
      Provider<Context> contextProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new IndustriesLoaderFactory(
        contextProvider, industryServiceProvider, locationManagerProvider);
  }
}
