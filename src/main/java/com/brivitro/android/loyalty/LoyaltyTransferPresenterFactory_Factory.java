/*
 * Supplies LoyaltyTransferPresenterFactory instances to Dagger, holding the CimService provider
 * rather than a resolved service.
 */
package com.brivitro.android.loyalty;

import com.brivitro.android.rest.CimService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyTransferPresenterFactory_Factory implements Factory<LoyaltyTransferPresenterFactory> {
  private final Provider<CimService> cimServiceProvider;

  public LoyaltyTransferPresenterFactory_Factory(Provider<CimService> cimServiceProvider) {
    this.cimServiceProvider = cimServiceProvider;
  }

  @Override
  public LoyaltyTransferPresenterFactory get() {
    // Each get returns a new factory; passing the provider itself delays resolving CimService
    // until a presenter is created.
    return new LoyaltyTransferPresenterFactory(cimServiceProvider);
  }

  public static LoyaltyTransferPresenterFactory_Factory create(
      Provider<CimService> cimServiceProvider) {
    return new LoyaltyTransferPresenterFactory_Factory(cimServiceProvider);
  }

  /**
   * Builds a factory directly from a provider without going through a Factory instance.
   */
  public static LoyaltyTransferPresenterFactory newLoyaltyTransferPresenterFactory(
      Provider<CimService> cimService) {
    return new LoyaltyTransferPresenterFactory(cimService);
  }
}
