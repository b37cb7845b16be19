/*
 * Dagger Factory that builds a new RuntimeToggles on each get() from the Settings and Toggles
 * supplied by its two providers. The static create and newRuntimeToggles methods build the factory
 * or an instance directly, without a component.
 */
package com.brivitro.android.feature;

import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RuntimeToggles_Factory implements Factory<RuntimeToggles> {
  private final Provider<Settings> settingsProvider;

  private final Provider<Toggles> togglesProvider;

  public RuntimeToggles_Factory(
      Provider<Settings> settingsProvider, Provider<Toggles> togglesProvider) {
    this.settingsProvider = settingsProvider;
    this.togglesProvider = togglesProvider;
  }

  @Override
  public RuntimeToggles get() {
    // Each call asks both providers again and creates a new instance. No instance is kept here, so
    // any sharing depends on how the factory is used.
    return new RuntimeToggles(settingsProvider.get(), togglesProvider.get());
  }

  public static RuntimeToggles_Factory create(
      Provider<Settings> settingsProvider, Provider<Toggles> togglesProvider) {
    return new RuntimeToggles_Factory(settingsProvider, togglesProvider);
  }

  public static RuntimeToggles newRuntimeToggles(Settings settings, Toggles toggles) {
    return new RuntimeToggles(settings, toggles);
  }
}
