/*
 * Dagger Factory that builds MJOnboardingPresenter from its six constructor dependencies and then
 * applies the presenter's members injector. Each get() call constructs a new presenter. Nothing in
 * this class shares a single instance between calls.
 */
package com.brivitro.android.activity.onboarding;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.tracking.Mixpanel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MJOnboardingPresenter_Factory implements Factory<MJOnboardingPresenter> {
  /**
   * Applied after construction, so any fields it fills are not yet set while the constructor runs.
   */
  private final MembersInjector<MJOnboardingPresenter> mJOnboardingPresenterMembersInjector;

  private final Provider<LocationManager> managerProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public MJOnboardingPresenter_Factory(
      MembersInjector<MJOnboardingPresenter> mJOnboardingPresenterMembersInjector,
      Provider<LocationManager> managerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Mixpanel> mixpanelProvider) {
    // As with any Java assert, these checks only run when assertions are enabled.
    assert mJOnboardingPresenterMembersInjector != null;
    this.mJOnboardingPresenterMembersInjector = mJOnboardingPresenterMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert cimTrackerEventClientProvider != null;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    assert runtimeTogglesProvider != null;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public MJOnboardingPresenter get() {
    // Provider values are passed in the constructor's parameter order: manager, permissions,
    // settings, tracker client, toggles, Mixpanel. MembersInjectors.injectMembers runs the members
    // injector on the new instance and returns that same instance.
    return MembersInjectors.injectMembers(
        mJOnboardingPresenterMembersInjector,
        new MJOnboardingPresenter(
            managerProvider.get(),
            permissionsProvider.get(),
            settingsProvider.get(),
            cimTrackerEventClientProvider.get(),
            runtimeTogglesProvider.get(),
            mixpanelProvider.get()));
  }

  /**
   * Equivalent to the constructor, but returns the result typed as Factory<MJOnboardingPresenter>.
   */
  public static Factory<MJOnboardingPresenter> create(
      MembersInjector<MJOnboardingPresenter> mJOnboardingPresenterMembersInjector,
      Provider<LocationManager> managerProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new MJOnboardingPresenter_Factory(
        mJOnboardingPresenterMembersInjector,
        managerProvider,
        permissionsProvider,
        settingsProvider,
        cimTrackerEventClientProvider,
        runtimeTogglesProvider,
        mixpanelProvider);
  }
}
