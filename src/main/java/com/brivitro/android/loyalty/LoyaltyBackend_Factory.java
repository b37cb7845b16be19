/*
 * Dagger Factory for LoyaltyBackend that holds one Provider for each constructor dependency. get()
 * pulls a value from every provider and builds a new LoyaltyBackend on each call. create builds
 * this factory from the providers, while newLoyaltyBackend builds the backend directly from values
 * that are already resolved. The providers are stored without null checks.
 */
package com.brivitro.android.loyalty;

import com.evernote.android.job.JobManager;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.storage.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyBackend_Factory implements Factory<LoyaltyBackend> {
  private final Provider<CimService> cimServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<SessionTimer> foregroundTimerProvider;

  private final Provider<JobManager> jobManagerProvider;

  public LoyaltyBackend_Factory(Provider<CimService> cimServiceProvider,
      Provider<Settings> settingsProvider, Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<SessionTimer> foregroundTimerProvider, Provider<JobManager> jobManagerProvider) {
    this.cimServiceProvider = cimServiceProvider;
    this.settingsProvider = settingsProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.foregroundTimerProvider = foregroundTimerProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public LoyaltyBackend get() {
    // Argument order must match LoyaltyBackend's constructor: service, settings, toggles,
    // database, timer, then job manager. The backend's own checkNotNull calls reject null values.
    return new LoyaltyBackend(cimServiceProvider.get(), settingsProvider.get(), runtimeTogglesProvider.get(), databaseHelperProvider.get(), foregroundTimerProvider.get(), jobManagerProvider.get());
  }

  public static LoyaltyBackend_Factory create(Provider<CimService> cimServiceProvider,
      Provider<Settings> settingsProvider, Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<SessionTimer> foregroundTimerProvider, Provider<JobManager> jobManagerProvider) {
    return new LoyaltyBackend_Factory(cimServiceProvider, settingsProvider, runtimeTogglesProvider, databaseHelperProvider, foregroundTimerProvider, jobManagerProvider);
  }

  public static LoyaltyBackend newLoyaltyBackend(CimService cimService, Settings settings,
      RuntimeToggles runtimeToggles, DatabaseHelper databaseHelper, SessionTimer foregroundTimer,
      JobManager jobManager) {
    // Takes resolved values, so no provider is consulted.
    return new LoyaltyBackend(cimService, settings, runtimeToggles, databaseHelper, foregroundTimer, jobManager);
  }
}
