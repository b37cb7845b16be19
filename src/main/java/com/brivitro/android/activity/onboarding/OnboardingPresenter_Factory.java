/*
 * Supplies OnboardingPresenter instances through Dagger's Factory interface by holding one
 * Provider per presenter constructor dependency. Each get() call asks all seven providers for a
 * value and hands the results, in the same order, to the static newOnboardingPresenter, which
 * calls the presenter constructor. The static create method is an alternative to the public
 * constructor and builds the same factory from the same seven providers.
 */
package com.brivitro.android.activity.onboarding;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.LegacyWGWMigrator;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingPresenter_Factory implements Factory<OnboardingPresenter> {
  /**
   * The Provider fields are final and set once in the constructor. Their order mirrors the
   * OnboardingPresenter constructor parameters.
   */
  private final Provider<LocationManager> managerProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<LegacyWGWMigrator> legacyWGWMigratorProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public OnboardingPresenter_Factory(Provider<LocationManager> managerProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<LegacyWGWMigrator> legacyWGWMigratorProvider, Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    this.managerProvider = managerProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsProvider = settingsProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.legacyWGWMigratorProvider = legacyWGWMigratorProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order on
    // every call. Whether each one returns a new or a shared object depends on that provider, not
    // on this factory.
    return newOnboardingPresenter(managerProvider.get(), permissionsProvider.get(), settingsProvider.get(), runtimeTogglesProvider.get(), legacyWGWMigratorProvider.get(), mixpanelProvider.get(), oewaTrackerProvider.get());
  }

  /**
   * Only forwards the seven providers to the constructor, so the result behaves exactly like a
   * directly constructed factory.
   */
  public static OnboardingPresenter_Factory create(Provider<LocationManager> managerProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<LegacyWGWMigrator> legacyWGWMigratorProvider, Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new OnboardingPresenter_Factory(managerProvider, permissionsProvider, settingsProvider, runtimeTogglesProvider, legacyWGWMigratorProvider, mixpanelProvider, oewaTrackerProvider);
  }

  /**
   * Takes already-resolved values instead of providers, so a presenter can be built from hand-made
   * dependencies. get() also routes through here.
   */
  public static OnboardingPresenter newOnboardingPresenter(LocationManager manager,
      Permissions permissions, Settings settings, RuntimeToggles toggles,
      LegacyWGWMigrator legacyWgwMigrator, Mixpanel mixpanel, OEWATracker oewaTracker) {
    return new OnboardingPresenter(manager, permissions, settings, toggles, legacyWgwMigrator, mixpanel, oewaTracker);
  }
}
