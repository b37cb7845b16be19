/*
 * Dagger factory that gives each new LoyaltyBackend_SnackbarListenerFactory the LoyaltySnackbar
 * provider itself.
 */
package com.brivitro.android.loyalty;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyBackend_SnackbarListenerFactory_Factory implements Factory<LoyaltyBackend_SnackbarListenerFactory> {
  private final Provider<LoyaltySnackbar> loyaltySnackbarProvider;

  public LoyaltyBackend_SnackbarListenerFactory_Factory(Provider<LoyaltySnackbar> loyaltySnackbarProvider) {  
    assert loyaltySnackbarProvider != null;
    this.loyaltySnackbarProvider = loyaltySnackbarProvider;
  }

  @Override
  public LoyaltyBackend_SnackbarListenerFactory get() {  
    // The provider is passed through unresolved, so no LoyaltySnackbar is built by this call.
    return new LoyaltyBackend_SnackbarListenerFactory(loyaltySnackbarProvider);
  }

  public static Factory<LoyaltyBackend_SnackbarListenerFactory> create(Provider<LoyaltySnackbar> loyaltySnackbarProvider) {  
    return new LoyaltyBackend_SnackbarListenerFactory_Factory(loyaltySnackbarProvider);
  }
}
