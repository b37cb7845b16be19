/*
 * Dagger factory for GeoSettingsProvider. get() pulls a Settings and an AppSettings from its two
 * providers on every call and builds a new instance. create() wraps the providers, and
 * newGeoSettingsProvider constructs directly from instances already in hand.
 */
package com.brivitro.android.cim_geo;

import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoSettingsProvider_Factory implements Factory<GeoSettingsProvider> {
  private final Provider<Settings> settingsProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public GeoSettingsProvider_Factory(Provider<Settings> settingsProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.settingsProvider = settingsProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public GeoSettingsProvider get() {
    // A new provider object per call; any sharing comes from how the injected providers are bound.
    return new GeoSettingsProvider(settingsProvider.get(), appSettingsProvider.get());
  }

  public static GeoSettingsProvider_Factory create(Provider<Settings> settingsProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new GeoSettingsProvider_Factory(settingsProvider, appSettingsProvider);
  }

  public static GeoSettingsProvider newGeoSettingsProvider(Settings settings,
      AppSettings appSettings) {
    return new GeoSettingsProvider(settings, appSettings);
  }
}
