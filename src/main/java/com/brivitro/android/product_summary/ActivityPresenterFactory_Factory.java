/*
 * Supplies ActivityPresenterFactory instances through Dagger's Factory interface. It passes the
 * three providers on unresolved, so their values are fetched only when a presenter is created.
 * Null providers are caught by the ActivityPresenterFactory constructor rather than here. The
 * static create returns this wrapper, while newActivityPresenterFactory builds the presenter
 * factory directly.
 */
package com.brivitro.android.product_summary;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityPresenterFactory_Factory implements Factory<ActivityPresenterFactory> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public ActivityPresenterFactory_Factory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  /**
   * Returns a new ActivityPresenterFactory on each call; nothing is cached.
   */
  @Override
  public ActivityPresenterFactory get() {
    return new ActivityPresenterFactory(
        databaseHelperProvider, locationManagerProvider, mixpanelProvider);
  }

  public static ActivityPresenterFactory_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new ActivityPresenterFactory_Factory(
        databaseHelperProvider, locationManagerProvider, mixpanelProvider);
  }

  public static ActivityPresenterFactory newActivityPresenterFactory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new ActivityPresenterFactory(
        databaseHelperProvider, locationManagerProvider, mixpanelProvider);
  }
}
