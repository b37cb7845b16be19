/*
 * Fills MainActivity's injected fields from javax.inject providers. The constructor, or create,
 * stores one provider per field. injectMembers then calls get on each provider in a fixed order
 * and writes the result straight into the matching field, which is why those fields in
 * MainActivity are package-visible rather than private. The static inject methods each set one
 * field and can also be called on their own, for example to supply a single replacement value.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.RemoteSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.popup.GDPRPopup;
import com.brivitro.android.startup.StartupPresenterFactory;
import com.brivitro.android.tracking.Mixpanel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is queried once per injectMembers call; whether get hands back a new or a shared
   * object depends on the binding behind it.
   */
  private final Provider<RemoteSettings> remoteSettingsProvider;
  private final Provider<StartupPresenterFactory> startupPresenterFactoryProvider;
  private final Provider<RuntimeToggles> runtimeTogglesProvider;
  private final Provider<GDPRPopup> gdprPopupProvider;
  private final Provider<Settings> settingsProvider;
  private final Provider<Mixpanel> mixpanelProvider;
  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  public MainActivity_MembersInjector(
      Provider<RemoteSettings> remoteSettingsProvider,
      Provider<StartupPresenterFactory> startupPresenterFactoryProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<GDPRPopup> gdprPopupProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    this.remoteSettingsProvider = remoteSettingsProvider;
    this.startupPresenterFactoryProvider = startupPresenterFactoryProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.gdprPopupProvider = gdprPopupProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same parameter order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<RemoteSettings> remoteSettingsProvider,
      Provider<StartupPresenterFactory> startupPresenterFactoryProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<GDPRPopup> gdprPopupProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    return new MainActivity_MembersInjector(
        remoteSettingsProvider,
        startupPresenterFactoryProvider,
        runtimeTogglesProvider,
        gdprPopupProvider,
        settingsProvider,
        mixpanelProvider,
        cimTrackerEventClientProvider);
  }

  /**
   * Assigns fields in the same order as the constructor parameters; values are stored as returned,
   * with no null check, and the call has no effect beyond these field writes.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectRemoteSettings(instance, remoteSettingsProvider.get());
    injectStartupPresenterFactory(instance, startupPresenterFactoryProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectGdprPopup(instance, gdprPopupProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
  }

  /**
   * Plain field write, so calling it again replaces the previous value.
   */
  public static void injectRemoteSettings(MainActivity instance, RemoteSettings remoteSettings) {
    instance.remoteSettings = remoteSettings;
  }

  public static void injectStartupPresenterFactory(
      MainActivity instance, StartupPresenterFactory startupPresenterFactory) {
    instance.startupPresenterFactory = startupPresenterFactory;
  }

  public static void injectRuntimeToggles(MainActivity instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectGdprPopup(MainActivity instance, GDPRPopup gdprPopup) {
    instance.gdprPopup = gdprPopup;
  }

  public static void injectSettings(MainActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectMixpanel(MainActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectCimTrackerEventClient(
      MainActivity instance, CimTrackerEventClient cimTrackerEventClient) {
    instance.cimTrackerEventClient = cimTrackerEventClient;
  }
}
