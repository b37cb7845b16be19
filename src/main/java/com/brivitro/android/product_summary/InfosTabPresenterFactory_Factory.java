/*
 * Supplies InfosTabPresenterFactory instances to the dependency graph. It holds the AppSettings
 * provider and passes the provider itself, not a resolved AppSettings, to a new factory on every
 * get call. create and newInfosTabPresenterFactory are static shortcuts for the same
 * constructions.
 */
package com.brivitro.android.product_summary;

import com.brivitro.android.misc.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfosTabPresenterFactory_Factory implements Factory<InfosTabPresenterFactory> {
  private final Provider<AppSettings> appSettingsProvider;

  public InfosTabPresenterFactory_Factory(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public InfosTabPresenterFactory get() {
    return new InfosTabPresenterFactory(appSettingsProvider);
  }

  public static InfosTabPresenterFactory_Factory create(
      Provider<AppSettings> appSettingsProvider) {
    return new InfosTabPresenterFactory_Factory(appSettingsProvider);
  }

  public static InfosTabPresenterFactory newInfosTabPresenterFactory(
      Provider<AppSettings> appSettingsProvider) {
    return new InfosTabPresenterFactory(appSettingsProvider);
  }
}
