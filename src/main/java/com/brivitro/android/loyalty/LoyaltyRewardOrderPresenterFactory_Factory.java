/*
 * Lets Dagger supply a LoyaltyRewardOrderPresenterFactory by holding the two providers and passing
 * them on; get() builds a new factory on every call rather than caching one.
 */
package com.brivitro.android.loyalty;

import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CimService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyRewardOrderPresenterFactory_Factory implements Factory<LoyaltyRewardOrderPresenterFactory> {
  private final Provider<Settings> settingsProvider;

  private final Provider<CimService> cimServiceProvider;

  /**
   * Providers are stored unchecked; a null one fails only when get() constructs the factory, whose
   * constructor rejects it.
   */
  public LoyaltyRewardOrderPresenterFactory_Factory(Provider<Settings> settingsProvider, Provider<CimService> cimServiceProvider) {  
    this.settingsProvider = settingsProvider;
    this.cimServiceProvider = cimServiceProvider;
  }

  @Override
  public LoyaltyRewardOrderPresenterFactory get() {  
    return new LoyaltyRewardOrderPresenterFactory(settingsProvider, cimServiceProvider);
  }

  public static LoyaltyRewardOrderPresenterFactory_Factory create(Provider<Settings> settingsProvider, Provider<CimService> cimServiceProvider) {  
    return new LoyaltyRewardOrderPresenterFactory_Factory(settingsProvider, cimServiceProvider);
  }

  /**
   * Builds the factory straight from providers without the Factory wrapper, with the same null
   * checks as get().
   */
  public static LoyaltyRewardOrderPresenterFactory newLoyaltyRewardOrderPresenterFactory(Provider<Settings> settingsProvider, Provider<CimService> cimServiceProvider) {  
    return new LoyaltyRewardOrderPresenterFactory(settingsProvider, cimServiceProvider);
  }
}
