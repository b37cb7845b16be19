/*
 * Dagger factory for LocationMapViewPresenter: it holds one provider per constructor parameter
 * and, on each get(), asks every provider for its current instance and builds a new presenter, so
 * this class itself never hands out the same presenter twice. The static create() wraps the
 * providers in a factory, and newLocationMapViewPresenter builds a presenter from already resolved
 * instances.
 */
package com.brivitro.android.location;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationMapViewPresenter_Factory implements Factory<LocationMapViewPresenter> {
  private final Provider<LocationManager> managerProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public LocationMapViewPresenter_Factory(
      Provider<LocationManager> managerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.managerProvider = managerProvider;
    this.permissionsProvider = permissionsProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public LocationMapViewPresenter get() {
    // Arguments follow the presenter constructor's order: manager, permissions, tracker client,
    // runtime toggles, Mixpanel; changing that constructor means changing this call, the provider
    // fields and both static methods.
    return new LocationMapViewPresenter(
        managerProvider.get(),
        permissionsProvider.get(),
        cimTrackerEventClientProvider.get(),
        runtimeTogglesProvider.get(),
        mixpanelProvider.get());
  }

  public static LocationMapViewPresenter_Factory create(
      Provider<LocationManager> managerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new LocationMapViewPresenter_Factory(managerProvider, permissionsProvider, cimTrackerEventClientProvider, runtimeTogglesProvider, mixpanelProvider);
  }

  /**
   * Bypasses the providers entirely; callers pass the instances directly.
   */
  public static LocationMapViewPresenter newLocationMapViewPresenter(
      LocationManager manager,
      Permissions permissions,
      CimTrackerEventClient cimTrackerEventClient,
      RuntimeToggles runtimeToggles,
      Mixpanel mixpanel) {
    return new LocationMapViewPresenter(manager, permissions, cimTrackerEventClient, runtimeToggles, mixpanel);
  }
}
