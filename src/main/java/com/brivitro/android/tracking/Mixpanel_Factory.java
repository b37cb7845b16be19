/*
 * Builds Mixpanel instances for Dagger from six providers: context, API token, settings, location
 * manager, permissions and session manager. The factory holds the providers from construction on.
 * Each call to get pulls one value from every provider and passes them, in that order, to the
 * Mixpanel constructor. The static create method wraps a set of providers in a factory, while
 * newMixpanel builds an instance straight from ready values without any provider.
 */
package com.brivitro.android.tracking;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so code that holds it as a Provider of Mixpanel receives whatever
 * get returns.
 */
public final class Mixpanel_Factory implements Factory<Mixpanel> {
  private final Provider<Context> contextProvider;

  private final Provider<String> apiTokenProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public Mixpanel_Factory(
      Provider<Context> contextProvider,
      Provider<String> apiTokenProvider,
      Provider<Settings> settingsProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiTokenProvider = apiTokenProvider;
    this.settingsProvider = settingsProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.permissionsProvider = permissionsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Mixpanel get() {
    // Nothing is cached here: every call asks each provider again, left to right, and returns a
    // new Mixpanel, so any reuse depends on what the providers themselves hand back.
    return new Mixpanel(
        contextProvider.get(),
        apiTokenProvider.get(),
        settingsProvider.get(),
        locationManagerProvider.get(),
        permissionsProvider.get(),
        sessionManagerProvider.get());
  }

  public static Mixpanel_Factory create(
      Provider<Context> contextProvider,
      Provider<String> apiTokenProvider,
      Provider<Settings> settingsProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new Mixpanel_Factory(
        contextProvider,
        apiTokenProvider,
        settingsProvider,
        locationManagerProvider,
        permissionsProvider,
        sessionManagerProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies each dependency already resolved.
   */
  public static Mixpanel newMixpanel(
      Context context,
      String apiToken,
      Settings settings,
      LocationManager locationManager,
      Permissions permissions,
      SessionManager sessionManager) {
    return new Mixpanel(
        context, apiToken, settings, locationManager, permissions, sessionManager);
  }
}
