/*
 * Serves as the Dagger Factory that yields ScanHistoryPresenterFactory, so the presenter factory
 * can itself be injected. It keeps the six providers it was built with and passes the same
 * provider objects, unresolved, to a new ScanHistoryPresenterFactory on each get call. No
 * dependency is fetched here; that happens only when ScanHistoryPresenterFactory.create runs.
 */
package com.brivitro.android.scan;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.LegacyScanHistoryMigrator;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanHistoryPresenterFactory_Factory
    implements Factory<ScanHistoryPresenterFactory> {
  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<LegacyScanHistoryMigrator> legacyScanHistoryMigratorProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  public ScanHistoryPresenterFactory_Factory(
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Settings> settingsProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<LegacyScanHistoryMigrator> legacyScanHistoryMigratorProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is caught
    // later by checkNotNull in the ScanHistoryPresenterFactory constructor.
    assert cimTrackerEventClientProvider != null;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert legacyScanHistoryMigratorProvider != null;
    this.legacyScanHistoryMigratorProvider = legacyScanHistoryMigratorProvider;
    assert uriMatcherProvider != null;
    this.uriMatcherProvider = uriMatcherProvider;
  }

  /**
   * Returns a new ScanHistoryPresenterFactory on every call rather than caching one.
   */
  @Override
  public ScanHistoryPresenterFactory get() {
    return new ScanHistoryPresenterFactory(
        cimTrackerEventClientProvider,
        mixpanelProvider,
        settingsProvider,
        databaseHelperProvider,
        legacyScanHistoryMigratorProvider,
        uriMatcherProvider);
  }

  /**
   * Same as calling the constructor directly; it returns the result typed as the Factory
   * interface.
   */
  public static Factory<ScanHistoryPresenterFactory> create(
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Settings> settingsProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<LegacyScanHistoryMigrator> legacyScanHistoryMigratorProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    return new ScanHistoryPresenterFactory_Factory(
        cimTrackerEventClientProvider,
        mixpanelProvider,
        settingsProvider,
        databaseHelperProvider,
        legacyScanHistoryMigratorProvider,
        uriMatcherProvider);
  }
}
