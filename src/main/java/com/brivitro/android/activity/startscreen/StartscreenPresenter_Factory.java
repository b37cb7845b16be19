/*
 * Builds StartscreenPresenter instances for Dagger from five providers, one per constructor
 * argument. get() asks each provider for a value on every call and constructs a fresh presenter
 * from them, so this class caches nothing. create() wraps the providers in a factory, and
 * newStartscreenPresenter builds a presenter directly from dependencies that are already resolved.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.notifications.NotificationsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartscreenPresenter_Factory implements Factory<StartscreenPresenter> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<LoyaltyBackend> loyaltyBackendProvider;

  public StartscreenPresenter_Factory(
      Provider<LocationManager> locationManagerProvider,
      Provider<Toggles> togglesProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.togglesProvider = togglesProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.loyaltyBackendProvider = loyaltyBackendProvider;
  }

  /**
   * Providers are resolved in constructor-argument order. Each call yields a new presenter holding
   * whatever instances the providers hand out at that moment.
   */
  @Override
  public StartscreenPresenter get() {
    return newStartscreenPresenter(
        locationManagerProvider.get(),
        togglesProvider.get(),
        notificationsManagerProvider.get(),
        runtimeTogglesProvider.get(),
        loyaltyBackendProvider.get());
  }

  /**
   * Same as the constructor; the providers are stored unresolved until get() is called.
   */
  public static StartscreenPresenter_Factory create(
      Provider<LocationManager> locationManagerProvider,
      Provider<Toggles> togglesProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider) {
    return new StartscreenPresenter_Factory(
        locationManagerProvider,
        togglesProvider,
        notificationsManagerProvider,
        runtimeTogglesProvider,
        loyaltyBackendProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all five dependencies.
   */
  public static StartscreenPresenter newStartscreenPresenter(LocationManager locationManager,
      Toggles toggles, NotificationsManager notificationsManager,
      RuntimeToggles runtimeToggles, LoyaltyBackend loyaltyBackend) {
    return new StartscreenPresenter(locationManager, toggles, notificationsManager, runtimeToggles, loyaltyBackend);
  }
}
