/*
 * Factory that builds a RemoteSettings from four providers, asking each provider for a fresh value
 * every time get is called.
 */
package com.brivitro.android.misc;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteSettings_Factory implements Factory<RemoteSettings> {
  private final Provider<CimService> cimServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public RemoteSettings_Factory(
      Provider<CimService> cimServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.cimServiceProvider = cimServiceProvider;
    this.settingsProvider = settingsProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public RemoteSettings get() {
    // The arguments are passed in the same order as the RemoteSettings constructor parameters:
    // service, settings, toggles, Mixpanel.
    return new RemoteSettings(
        cimServiceProvider.get(),
        settingsProvider.get(),
        runtimeTogglesProvider.get(),
        mixpanelProvider.get());
  }

  /**
   * Wraps the four providers without reading them; they are only queried later, when get is
   * called.
   */
  public static RemoteSettings_Factory create(
      Provider<CimService> cimServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new RemoteSettings_Factory(
        cimServiceProvider, settingsProvider, runtimeTogglesProvider, mixpanelProvider);
  }

  /**
   * Builds an instance straight from ready objects, with no providers involved.
   */
  public static RemoteSettings newRemoteSettings(
      CimService cimService,
      Settings settings,
      RuntimeToggles runtimeToggles,
      Mixpanel mixpanel) {
    return new RemoteSettings(cimService, settings, runtimeToggles, mixpanel);
  }
}
