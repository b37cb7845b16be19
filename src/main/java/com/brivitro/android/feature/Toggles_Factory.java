/*
 * Dagger Factory that builds a new Toggles on each get() from the Resources and Settings supplied
 * by its two providers. The static create and newToggles methods build the factory or an instance
 * directly.
 */
package com.brivitro.android.feature;

import android.content.res.Resources;

import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Toggles_Factory implements Factory<Toggles> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Settings> settingsProvider;

  public Toggles_Factory(
      Provider<Resources> resourcesProvider, Provider<Settings> settingsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Toggles get() {
    // Both providers are asked again on every call, so each get() yields a separate Toggles.
    return new Toggles(resourcesProvider.get(), settingsProvider.get());
  }

  public static Toggles_Factory create(
      Provider<Resources> resourcesProvider, Provider<Settings> settingsProvider) {
    return new Toggles_Factory(resourcesProvider, settingsProvider);
  }

  public static Toggles newToggles(Resources resources, Settings settings) {
    return new Toggles(resources, settings);
  }
}
