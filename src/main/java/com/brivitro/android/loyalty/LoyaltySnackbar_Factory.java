/*
 * Dagger factory that builds LoyaltySnackbar from a RuntimeToggles resolved from its provider.
 */
package com.brivitro.android.loyalty;

import com.brivitro.android.feature.RuntimeToggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltySnackbar_Factory implements Factory<LoyaltySnackbar> {
  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public LoyaltySnackbar_Factory(Provider<RuntimeToggles> runtimeTogglesProvider) {  
    assert runtimeTogglesProvider != null;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public LoyaltySnackbar get() {  
    // Resolves the toggles on every call and returns a new LoyaltySnackbar each time.
    return new LoyaltySnackbar(runtimeTogglesProvider.get());
  }

  public static Factory<LoyaltySnackbar> create(Provider<RuntimeToggles> runtimeTogglesProvider) {  
    return new LoyaltySnackbar_Factory(runtimeTogglesProvider);
  }
}
