/*
 * Dagger factory for LoyaltyOnboardingPresenter: get resolves settings and toggles from their
 * providers and builds a new presenter on each call. The static create wraps providers for later
 * use, while newLoyaltyOnboardingPresenter builds one at once from ready values.
 */
package com.brivitro.android.loyalty;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyOnboardingPresenter_Factory implements Factory<LoyaltyOnboardingPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public LoyaltyOnboardingPresenter_Factory(
      Provider<Settings> settingsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.settingsProvider = settingsProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public LoyaltyOnboardingPresenter get() {
    // Both providers are resolved on every get, so each call yields a separate presenter.
    return new LoyaltyOnboardingPresenter(settingsProvider.get(), runtimeTogglesProvider.get());
  }

  public static LoyaltyOnboardingPresenter_Factory create(
      Provider<Settings> settingsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new LoyaltyOnboardingPresenter_Factory(settingsProvider, runtimeTogglesProvider);
  }

  public static LoyaltyOnboardingPresenter newLoyaltyOnboardingPresenter(
      Settings settings,
      RuntimeToggles runtimeToggles) {
    return new LoyaltyOnboardingPresenter(settings, runtimeToggles);
  }
}
