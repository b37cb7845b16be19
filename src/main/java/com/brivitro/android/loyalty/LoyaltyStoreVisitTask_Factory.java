/*
 * Supplies LoyaltyStoreVisitTask instances, pulling a backend from the provider on each get()
 * call. The static create and newLoyaltyStoreVisitTask helpers build the factory, or a task
 * directly, without calling the constructors by hand.
 */
package com.brivitro.android.loyalty;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyStoreVisitTask_Factory implements Factory<LoyaltyStoreVisitTask> {
  private final Provider<LoyaltyBackend> loyaltyBackendProvider;

  public LoyaltyStoreVisitTask_Factory(Provider<LoyaltyBackend> loyaltyBackendProvider) {
    this.loyaltyBackendProvider = loyaltyBackendProvider;
  }

  @Override
  public LoyaltyStoreVisitTask get() {
    return new LoyaltyStoreVisitTask(loyaltyBackendProvider.get());
  }

  public static LoyaltyStoreVisitTask_Factory create(
      Provider<LoyaltyBackend> loyaltyBackendProvider) {
    return new LoyaltyStoreVisitTask_Factory(loyaltyBackendProvider);
  }

  public static LoyaltyStoreVisitTask newLoyaltyStoreVisitTask(LoyaltyBackend loyaltyBackend) {
    return new LoyaltyStoreVisitTask(loyaltyBackend);
  }
}
