/*
 * Dagger Factory that builds FcmManager from five Providers, one per constructor argument and in
 * the same order. get calls each provider once and constructs a new FcmManager every time, with no
 * caching of its own. create only wraps the providers, and newFcmManager constructs an instance
 * directly from ready values without any providers.
 */
package com.brivitro.android.cim_notifications;

import android.content.Context;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CimService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmManager_Factory implements Factory<FcmManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<CimService> cimServiceProvider;

  private final Provider<AppSettings> appSettingsProvider;

  public FcmManager_Factory(
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<CimService> cimServiceProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.cimServiceProvider = cimServiceProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  /**
   * The providers are queried here, so each dependency is resolved on every get call rather than
   * when the factory is created.
   */
  @Override
  public FcmManager get() {
    return new FcmManager(
        contextProvider.get(),
        settingsProvider.get(),
        cimTrackerEventClientProvider.get(),
        cimServiceProvider.get(),
        appSettingsProvider.get());
  }

  public static FcmManager_Factory create(
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<CimService> cimServiceProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new FcmManager_Factory(
        contextProvider,
        settingsProvider,
        cimTrackerEventClientProvider,
        cimServiceProvider,
        appSettingsProvider);
  }

  /**
   * Bypasses the providers and passes the arguments through unchanged in constructor order.
   */
  public static FcmManager newFcmManager(
      Context context,
      Settings settings,
      CimTrackerEventClient cimTrackerEventClient,
      CimService cimService,
      AppSettings appSettings) {
    return new FcmManager(context, settings, cimTrackerEventClient, cimService, appSettings);
  }
}
