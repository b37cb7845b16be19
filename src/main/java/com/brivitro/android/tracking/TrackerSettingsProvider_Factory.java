/*
 * Supplies TrackerSettingsProvider instances to Dagger from providers of AppSettings, Settings and
 * CookieManager. get resolves all three on each call and builds a new instance. create wraps
 * providers without resolving them, and newTrackerSettingsProvider builds from ready values.
 */
package com.brivitro.android.tracking;

import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import java.net.CookieManager;

import javax.inject.Provider;

public final class TrackerSettingsProvider_Factory implements Factory<TrackerSettingsProvider> {
  /**
   * The three providers are stored as given and stay fixed for the life of the factory.
   */
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public TrackerSettingsProvider_Factory(
      Provider<AppSettings> appSettingsProvider,
      Provider<Settings> settingsProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.settingsProvider = settingsProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public TrackerSettingsProvider get() {
    // The providers are asked left to right in argument order, once each per call.
    return new TrackerSettingsProvider(
        appSettingsProvider.get(), settingsProvider.get(), cookieManagerProvider.get());
  }

  public static TrackerSettingsProvider_Factory create(
      Provider<AppSettings> appSettingsProvider,
      Provider<Settings> settingsProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new TrackerSettingsProvider_Factory(
        appSettingsProvider, settingsProvider, cookieManagerProvider);
  }

  /**
   * Skips the providers; the caller passes already resolved dependencies.
   */
  public static TrackerSettingsProvider newTrackerSettingsProvider(
      AppSettings appSettings, Settings settings, CookieManager cookieManager) {
    return new TrackerSettingsProvider(appSettings, settings, cookieManager);
  }
}
