/*
 * Implements Dagger's Factory for LegacyWGWMigrator. get resolves all six providers at call time
 * and builds a new migrator, so each call gets its own instance. Each instance opens its own
 * SharedPreferences handle and reads the Android ID again. create only wraps the providers and
 * resolves none of them. newLegacyWGWMigrator builds an instance straight from values that are
 * already resolved.
 */
package com.brivitro.android.misc;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.UserService;
import com.brivitro.android.user_registration.UserRegister;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyWGWMigrator_Factory implements Factory<LegacyWGWMigrator> {
  /**
   * Providers are stored unresolved; nothing is looked up before get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<UserRegister> userRegisterProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public LegacyWGWMigrator_Factory(
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<UserRegister> userRegisterProvider,
      Provider<UserService> userServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.permissionsProvider = permissionsProvider;
    this.userRegisterProvider = userRegisterProvider;
    this.userServiceProvider = userServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LegacyWGWMigrator get() {
    // Arguments follow the constructor's order: context, settings, permissions, userRegister,
    // userService, then locationManager.
    return new LegacyWGWMigrator(
        contextProvider.get(),
        settingsProvider.get(),
        permissionsProvider.get(),
        userRegisterProvider.get(),
        userServiceProvider.get(),
        locationManagerProvider.get());
  }

  public static LegacyWGWMigrator_Factory create(
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider,
      Provider<UserRegister> userRegisterProvider,
      Provider<UserService> userServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new LegacyWGWMigrator_Factory(
        contextProvider,
        settingsProvider,
        permissionsProvider,
        userRegisterProvider,
        userServiceProvider,
        locationManagerProvider);
  }

  /**
   * Skips the providers and constructs directly, so the caller must supply every dependency
   * already built.
   */
  public static LegacyWGWMigrator newLegacyWGWMigrator(
      Context context,
      Settings settings,
      Permissions permissions,
      UserRegister userRegister,
      UserService userService,
      LocationManager locationManager) {
    return new LegacyWGWMigrator(
        context, settings, permissions, userRegister, userService, locationManager);
  }
}
