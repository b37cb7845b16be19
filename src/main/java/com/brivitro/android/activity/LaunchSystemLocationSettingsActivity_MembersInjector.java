/*
 * Fills the two injected fields of LaunchSystemLocationSettingsActivity, permissions and
 * locationManager, which its onActivityResult reads to decide whether to locate the user.
 */
package com.brivitro.android.activity;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for the fields LaunchSystemLocationSettingsActivity declares (the
 * component fills the inherited BaseActivity fields through BaseActivity_MembersInjector).
 */
public final class LaunchSystemLocationSettingsActivity_MembersInjector implements MembersInjector<LaunchSystemLocationSettingsActivity> {
  private final Provider<Permissions> permissionsProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Stores the providers only; no value is obtained until injectMembers runs.
   */
  public LaunchSystemLocationSettingsActivity_MembersInjector(
      Provider<Permissions> permissionsProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.permissionsProvider = permissionsProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<LaunchSystemLocationSettingsActivity> create(
      Provider<Permissions> permissionsProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new LaunchSystemLocationSettingsActivity_MembersInjector(permissionsProvider, locationManagerProvider);
  }

  /**
   * Reached through AndroidInjection.inject in the activity's onCreate, so both fields are set
   * before any settings result can arrive; each run asks the providers anew.
   */
  @Override
  public void injectMembers(LaunchSystemLocationSettingsActivity instance) {
    injectPermissions(instance, permissionsProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * The static setters write the fields directly, so the activity's fields must stay non-private
   * and in this package.
   */
  public static void injectPermissions(LaunchSystemLocationSettingsActivity instance, Permissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectLocationManager(LaunchSystemLocationSettingsActivity instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
