/*
 * Supplies GDPRPopup instances through Dagger's Factory interface. The constructor keeps four
 * providers, and get resolves each one and passes the results to the GDPRPopup constructor. The
 * two static helpers build either the factory or a popup directly.
 */
package com.brivitro.android.popup;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GDPRPopup_Factory implements Factory<GDPRPopup> {
  private final Provider<Settings> settingsProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public GDPRPopup_Factory(Provider<Settings> settingsProvider, Provider<Toggles> togglesProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.settingsProvider = settingsProvider;
    this.togglesProvider = togglesProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public GDPRPopup get() {
    // The providers are resolved in constructor-argument order on every call, and each call yields
    // a fresh GDPRPopup, so window state held by an earlier popup is not shared with the new one.
    return new GDPRPopup(settingsProvider.get(), togglesProvider.get(), locationManagerProvider.get(), runtimeTogglesProvider.get());
  }

  public static GDPRPopup_Factory create(Provider<Settings> settingsProvider,
      Provider<Toggles> togglesProvider, Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new GDPRPopup_Factory(settingsProvider, togglesProvider, locationManagerProvider, runtimeTogglesProvider);
  }

  /**
   * Takes ready instances instead of providers, for callers that already hold the dependencies,
   * and bypasses the factory.
   */
  public static GDPRPopup newGDPRPopup(Settings settings, Toggles toggles,
      LocationManager locationManager, RuntimeToggles runtimeToggles) {
    return new GDPRPopup(settings, toggles, locationManager, runtimeToggles);
  }
}
