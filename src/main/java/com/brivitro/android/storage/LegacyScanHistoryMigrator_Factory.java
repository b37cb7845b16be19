/*
 * Dagger Factory for LegacyScanHistoryMigrator: it holds one Provider per constructor argument and
 * builds migrators from them. get() asks every provider for a value on each call, so whether
 * dependencies are shared depends on the providers passed in. create() only wraps the providers,
 * and newLegacyScanHistoryMigrator() builds a migrator directly from ready values.
 */
package com.brivitro.android.storage;

import android.content.ContentResolver;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.OfferService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyScanHistoryMigrator_Factory implements Factory<LegacyScanHistoryMigrator> {
  private final Provider<Settings> settingsProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<CimService> cimServiceProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * Provider order matches the constructor: settings, location, offers, CIM, content resolver,
   * database helper.
   */
  public LegacyScanHistoryMigrator_Factory(
      Provider<Settings> settingsProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<CimService> cimServiceProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.settingsProvider = settingsProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.cimServiceProvider = cimServiceProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public LegacyScanHistoryMigrator get() {
    // Each get() returns a new instance; nothing is cached here.
    return new LegacyScanHistoryMigrator(settingsProvider.get(),
        locationManagerProvider.get(),
        offerServiceProvider.get(),
        cimServiceProvider.get(),
        contentResolverProvider.get(),
        databaseHelperProvider.get());
  }

  /**
   * No provider is queried until get() is called.
   */
  public static LegacyScanHistoryMigrator_Factory create(
      Provider<Settings> settingsProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<CimService> cimServiceProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LegacyScanHistoryMigrator_Factory(settingsProvider,
        locationManagerProvider,
        offerServiceProvider,
        cimServiceProvider,
        contentResolverProvider,
        databaseHelperProvider);
  }

  /** Proxies {@link LegacyScanHistoryMigrator#LegacyScanHistoryMigrator} */
  public static LegacyScanHistoryMigrator newLegacyScanHistoryMigrator(Settings settings,
      LocationManager locationManager,
      OfferService offerService,
      CimService cimService,
      ContentResolver contentResolver,
      DatabaseHelper databaseHelper) {
    // Bypasses the providers and passes the given values straight to the constructor in the same
    // order.
    return new LegacyScanHistoryMigrator(settings,
        locationManager,
        offerService,
        cimService,
        contentResolver,
        databaseHelper);
  }
}
