/*
 * Fills the onboarding activity's presenter, settings and toggles fields from Dagger providers.
 * injectMembers resolves each provider once per call, in that order, and assigns the
 * package-visible fields directly. The static inject methods each set one field and need no
 * instance of this class.
 */
package com.brivitro.android.loyalty;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyOnboardingActivity_MembersInjector implements MembersInjector<LoyaltyOnboardingActivity> {
  private final Provider<LoyaltyOnboardingPresenter> presenterProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public LoyaltyOnboardingActivity_MembersInjector(
      Provider<LoyaltyOnboardingPresenter> presenterProvider,
      Provider<Settings> settingsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  /**
   * Wraps the constructor; the providers are stored as they are and resolved only in
   * injectMembers.
   */
  public static MembersInjector<LoyaltyOnboardingActivity> create(
      Provider<LoyaltyOnboardingPresenter> presenterProvider,
      Provider<Settings> settingsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new LoyaltyOnboardingActivity_MembersInjector(
        presenterProvider, settingsProvider, runtimeTogglesProvider);
  }

  @Override
  public void injectMembers(LoyaltyOnboardingActivity instance) {
    // A presenter is taken from its provider on each injection, before settings and toggles.
    injectPresenter(instance, presenterProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
  }

  public static void injectPresenter(
      LoyaltyOnboardingActivity instance, LoyaltyOnboardingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSettings(LoyaltyOnboardingActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectRuntimeToggles(
      LoyaltyOnboardingActivity instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }
}
