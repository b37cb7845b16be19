/*
 * Dagger Factory for LoyaltyBackend_AchievementPopupListenerFactory. get, create and the static
 * newLoyaltyBackend_AchievementPopupListenerFactory all pass the same Settings provider through
 * unchanged. Each call to get returns a new factory instance.
 */
package com.brivitro.android.loyalty;

import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyBackend_AchievementPopupListenerFactory_Factory implements Factory<LoyaltyBackend_AchievementPopupListenerFactory> {
  private final Provider<Settings> settingsProvider;

  public LoyaltyBackend_AchievementPopupListenerFactory_Factory(
      Provider<Settings> settingsProvider) {
    // Not null-checked here; a null provider fails in the factory's constructor, reported as
    // argument index 1.
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LoyaltyBackend_AchievementPopupListenerFactory get() {
    return new LoyaltyBackend_AchievementPopupListenerFactory(settingsProvider);
  }

  public static LoyaltyBackend_AchievementPopupListenerFactory_Factory create(Provider<Settings> settingsProvider) {
    return new LoyaltyBackend_AchievementPopupListenerFactory_Factory(settingsProvider);
  }

  public static LoyaltyBackend_AchievementPopupListenerFactory newLoyaltyBackend_AchievementPopupListenerFactory(Provider<Settings> settingsProvider) {
    return new LoyaltyBackend_AchievementPopupListenerFactory(settingsProvider);
  }
}
