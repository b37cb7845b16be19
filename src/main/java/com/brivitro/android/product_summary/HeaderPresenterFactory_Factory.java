/*
 * Supplies HeaderPresenterFactory instances to Dagger: it holds the AppSettings and
 * LocationManager providers and passes the providers themselves, not resolved values, to each
 * factory it builds. get() makes a new factory on every call. create builds this supplier, and
 * newHeaderPresenterFactory builds a factory directly from the same two providers.
 */
package com.brivitro.android.product_summary;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeaderPresenterFactory_Factory implements Factory<HeaderPresenterFactory> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public HeaderPresenterFactory_Factory(
      Provider<AppSettings> appSettingsProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public HeaderPresenterFactory get() {
    return new HeaderPresenterFactory(appSettingsProvider, locationManagerProvider);
  }

  public static HeaderPresenterFactory_Factory create(
      Provider<AppSettings> appSettingsProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new HeaderPresenterFactory_Factory(appSettingsProvider, locationManagerProvider);
  }

  /**
   * Same construction as get(), for callers that have the providers but no supplier instance.
   */
  public static HeaderPresenterFactory newHeaderPresenterFactory(
      Provider<AppSettings> appSettingsProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new HeaderPresenterFactory(appSettingsProvider, locationManagerProvider);
  }
}
