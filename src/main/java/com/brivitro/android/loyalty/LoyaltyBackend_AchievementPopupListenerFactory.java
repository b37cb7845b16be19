/*
 * Builds AchievementPopupListener instances from a view supplied by the caller and Settings taken
 * from an injected provider on each create call. Both values are null-checked first. The
 * NullPointerException names the argument's index.
 */
package com.brivitro.android.loyalty;

import android.view.View;

import com.brivitro.android.misc.Settings;

import javax.inject.Provider;

public final class LoyaltyBackend_AchievementPopupListenerFactory {
  private final Provider<Settings> settingsProvider;

  public LoyaltyBackend_AchievementPopupListenerFactory(
      Provider<Settings> settingsProvider) {
    this.settingsProvider = checkNotNull(settingsProvider, 1);
  }

  public LoyaltyBackend.AchievementPopupListener create(View view) {
    return new LoyaltyBackend.AchievementPopupListener(checkNotNull(view, 1), checkNotNull(settingsProvider.get(), 2));
  }

  /**
   * The index is the 1-based position of the argument in the listener's constructor.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
