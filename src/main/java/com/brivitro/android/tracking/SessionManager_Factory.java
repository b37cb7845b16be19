/*
 * Supplies SessionManager instances to Dagger from a Settings provider; create wraps the provider,
 * while newSessionManager builds directly from a Settings value.
 */
package com.brivitro.android.tracking;

import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<Settings> settingsProvider;

  public SessionManager_Factory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SessionManager get() {
    // Reads the Settings provider again on every call and returns a new SessionManager each time.
    return new SessionManager(settingsProvider.get());
  }

  public static SessionManager_Factory create(Provider<Settings> settingsProvider) {
    return new SessionManager_Factory(settingsProvider);
  }

  public static SessionManager newSessionManager(Settings settings) {
    return new SessionManager(settings);
  }
}
