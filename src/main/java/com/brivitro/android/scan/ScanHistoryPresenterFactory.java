/*
 * Builds ScanHistoryPresenter instances: the host supplies only ActivityCallbacks, and each create
 * call pulls fresh dependencies from six injected providers. Null providers are rejected in the
 * constructor, and a null callback or a null value from any provider is rejected in create. Each
 * rejection names the argument's position.
 */
package com.brivitro.android.scan;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.LegacyScanHistoryMigrator;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.AppUriMatcher;

import javax.inject.Provider;

public final class ScanHistoryPresenterFactory {
  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<LegacyScanHistoryMigrator> legacyScanHistoryMigratorProvider;

  private final Provider<AppUriMatcher> uriMatcherProvider;

  public ScanHistoryPresenterFactory(
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Settings> settingsProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<LegacyScanHistoryMigrator> legacyScanHistoryMigratorProvider,
      Provider<AppUriMatcher> uriMatcherProvider) {
    // Indexes 1 to 6 here count the constructor's provider parameters, not the presenter's
    // arguments.
    this.cimTrackerEventClientProvider = checkNotNull(cimTrackerEventClientProvider, 1);
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 2);
    this.settingsProvider = checkNotNull(settingsProvider, 3);
    this.databaseHelperProvider = checkNotNull(databaseHelperProvider, 4);
    this.legacyScanHistoryMigratorProvider = checkNotNull(legacyScanHistoryMigratorProvider, 5);
    this.uriMatcherProvider = checkNotNull(uriMatcherProvider, 6);
  }

  /**
   * Each call asks every provider again, so any sharing of instances between presenters depends on
   * how the providers are scoped. Indexes 1 to 7 follow the presenter constructor's order; a null
   * Mixpanel from its provider reports index 3.
   */
  public ScanHistoryPresenter create(ScanHistoryPresenter.ActivityCallbacks activityCallbacks) {
    return new ScanHistoryPresenter(
        checkNotNull(activityCallbacks, 1),
        checkNotNull(cimTrackerEventClientProvider.get(), 2),
        checkNotNull(mixpanelProvider.get(), 3),
        checkNotNull(settingsProvider.get(), 4),
        checkNotNull(databaseHelperProvider.get(), 5),
        checkNotNull(legacyScanHistoryMigratorProvider.get(), 6),
        checkNotNull(uriMatcherProvider.get(), 7));
  }

  /**
   * Returns the reference unchanged, or throws NullPointerException whose message ends with the
   * given index.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
