/*
 * Builds LoyaltyRewardOrderPresenter instances for Google AutoFactory, combining the reward and
 * availability passed by the caller with Settings and CimService taken from injected providers.
 */
package com.brivitro.android.loyalty;

import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CimService;

import javax.inject.Provider;

public final class LoyaltyRewardOrderPresenterFactory {
  private final Provider<Settings> settingsProvider;

  private final Provider<CimService> cimServiceProvider;

  public LoyaltyRewardOrderPresenterFactory(Provider<Settings> settingsProvider, Provider<CimService> cimServiceProvider) {
    this.settingsProvider = checkNotNull(settingsProvider, 1);
    this.cimServiceProvider = checkNotNull(cimServiceProvider, 2);
  }

  /**
   * Each call asks the providers again, so a presenter gets whatever instances they return at that
   * moment; a null reward or a null from either provider throws.
   */
  public LoyaltyRewardOrderPresenter create(LoyaltyOverview.Reward reward, boolean available) {
    return new LoyaltyRewardOrderPresenter(
    checkNotNull(reward, 1), 
    available, 
    checkNotNull(settingsProvider.get(), 3), 
    checkNotNull(cimServiceProvider.get(), 4));
  }

  /**
   * The index in the message is the argument's position: in create(), 1 is the reward and 3 and 4
   * are the provided services.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
