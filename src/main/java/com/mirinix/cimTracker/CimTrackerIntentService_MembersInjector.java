/*
 * Dagger members injector for CimTrackerIntentService: it keeps one provider per injected field,
 * and injectMembers asks each provider for a value and writes it straight into the service, first
 * the location manager and then the permissions.
 */
package com.mirinix.cimTracker;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CimTrackerIntentService_MembersInjector implements MembersInjector<CimTrackerIntentService> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Permissions> permissionsProvider;

  public CimTrackerIntentService_MembersInjector(
      Provider<LocationManager> locationManagerProvider,
      Provider<Permissions> permissionsProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.permissionsProvider = permissionsProvider;
  }

  public static MembersInjector<CimTrackerIntentService> create(
      Provider<LocationManager> locationManagerProvider,
      Provider<Permissions> permissionsProvider) {
    return new CimTrackerIntentService_MembersInjector(locationManagerProvider, permissionsProvider);
  }

  @Override
  public void injectMembers(CimTrackerIntentService instance) {
    // Each call runs get() on the providers again, so whether the service receives a shared or a
    // new instance depends on how the provider was bound.
    injectLocationManager(instance, locationManagerProvider.get());
    injectPermissions(instance, permissionsProvider.get());
  }

  /**
   * Assigns the field directly, so the service's field must not be private; the permissions field
   * below has the same requirement.
   */
  public static void injectLocationManager(CimTrackerIntentService instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectPermissions(CimTrackerIntentService instance, Permissions permissions) {
    instance.permissions = permissions;
  }
}
