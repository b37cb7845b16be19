/*
 * Supplies CompaniesPresenterFactory instances from toaster and runtime-toggles providers. get
 * builds a new factory on every call. create returns this supplier and
 * newCompaniesPresenterFactory builds a factory directly.
 */
package com.brivitro.android.company;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Toaster;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompaniesPresenterFactory_Factory implements Factory<CompaniesPresenterFactory> {
  private final Provider<Toaster> toasterProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public CompaniesPresenterFactory_Factory(
      Provider<Toaster> toasterProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    // Kept as given, with no null check at this level.
    this.toasterProvider = toasterProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public CompaniesPresenterFactory get() {
    // A new factory per call, given the providers themselves rather than values taken from them.
    return new CompaniesPresenterFactory(toasterProvider, runtimeTogglesProvider);
  }

  public static CompaniesPresenterFactory_Factory create(
      Provider<Toaster> toasterProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new CompaniesPresenterFactory_Factory(toasterProvider, runtimeTogglesProvider);
  }

  public static CompaniesPresenterFactory newCompaniesPresenterFactory(
      Provider<Toaster> toasterProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new CompaniesPresenterFactory(toasterProvider, runtimeTogglesProvider);
  }
}
