/*
 * Builds AppSettings objects for dependency injection, holding one provider for each of the four
 * constructor arguments. create() bundles the providers into a factory, get() asks every provider
 * for a value and calls the constructor, and newAppSettings() skips the providers when the caller
 * already has the values.
 */
package com.brivitro.android.misc;

import com.brivitro.android.location.LocationHistory;
import com.brivitro.android.tracking.SessionManager;

import dagger.internal.Factory;

import java.net.CookieManager;

import javax.inject.Provider;

public final class AppSettings_Factory implements Factory<AppSettings> {
  private final Provider<Settings> settingsProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<LocationHistory> locationHistoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AppSettings_Factory(
      Provider<Settings> settingsProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<LocationHistory> locationHistoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.locationHistoryProvider = locationHistoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Each call asks all four providers again, in constructor order, and returns a new AppSettings;
   * nothing is cached here, so whether callers share an instance depends on the providers.
   */
  @Override
  public AppSettings get() {
    return new AppSettings(
        settingsProvider.get(),
        cookieManagerProvider.get(),
        locationHistoryProvider.get(),
        sessionManagerProvider.get());
  }

  public static AppSettings_Factory create(
      Provider<Settings> settingsProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<LocationHistory> locationHistoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppSettings_Factory(
        settingsProvider, cookieManagerProvider, locationHistoryProvider, sessionManagerProvider);
  }

  /**
   * Takes ready-made values, so it can build an AppSettings without any providers.
   */
  public static AppSettings newAppSettings(
      Settings settings,
      CookieManager cookieManager,
      LocationHistory locationHistory,
      SessionManager sessionManager) {
    return new AppSettings(settings, cookieManager, locationHistory, sessionManager);
  }
}
