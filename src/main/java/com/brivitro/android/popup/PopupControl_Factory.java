/*
 * Supplies PopupControl instances through Dagger's Factory interface. It keeps four providers and
 * resolves all of them whenever get is called, and its static helpers build either the factory or
 * a PopupControl directly.
 */
package com.brivitro.android.popup;

import android.content.Context;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopupControl_Factory implements Factory<PopupControl> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public PopupControl_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<Mixpanel> mixpanelProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public PopupControl get() {
    // Every call constructs a new PopupControl, which reads today's date and rebuilds its popup
    // list, so the filtered list and the shown popup are not shared between instances.
    return new PopupControl(contextProvider.get(), settingsProvider.get(), mixpanelProvider.get(), runtimeTogglesProvider.get());
  }

  public static PopupControl_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<Mixpanel> mixpanelProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new PopupControl_Factory(contextProvider, settingsProvider, mixpanelProvider, runtimeTogglesProvider);
  }

  /**
   * Takes ready dependencies instead of providers and bypasses the factory, for callers that
   * already hold them.
   */
  public static PopupControl newPopupControl(Context context, Settings settings, Mixpanel mixpanel,
      RuntimeToggles runtimeToggles) {
    return new PopupControl(context, settings, mixpanel, runtimeToggles);
  }
}
