/*
 * Implements Dagger's Factory for JobCreator. get builds a new JobCreator on each call and passes
 * it the provider itself, so tasks are only created later, when a job with a matching tag is
 * created.
 */
package com.brivitro.android.misc;

import com.brivitro.android.loyalty.LoyaltyStoreVisitTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobCreator_Factory implements Factory<JobCreator> {
  private final Provider<LoyaltyStoreVisitTask> loyaltyStoreVisitTaskProvider;

  public JobCreator_Factory(
      Provider<LoyaltyStoreVisitTask> loyaltyStoreVisitTaskProvider) {
    this.loyaltyStoreVisitTaskProvider = loyaltyStoreVisitTaskProvider;
  }

  @Override
  public JobCreator get() {
    return new JobCreator(loyaltyStoreVisitTaskProvider);
  }

  public static JobCreator_Factory create(
      Provider<LoyaltyStoreVisitTask> loyaltyStoreVisitTaskProvider) {
    return new JobCreator_Factory(loyaltyStoreVisitTaskProvider);
  }

  public static JobCreator newJobCreator(Provider<LoyaltyStoreVisitTask> loyaltyStoreVisitTaskProvider) {
    return new JobCreator(loyaltyStoreVisitTaskProvider);
  }
}
