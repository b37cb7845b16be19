package com.brivitro.android.industry;

import com.brivitro.android.misc.Toaster;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory that builds a new IndustriesPresenterFactory on every get() call. It passes along
 * the Toaster provider itself rather than a Toaster.
 */
public final class IndustriesPresenterFactory_Factory implements Factory<IndustriesPresenterFactory> {
  private final Provider<Toaster> toasterProvider;

  public IndustriesPresenterFactory_Factory(Provider<Toaster> toasterProvider) {
    this.toasterProvider = toasterProvider;
  }

  @Override
  public IndustriesPresenterFactory get() {
    return new IndustriesPresenterFactory(toasterProvider);
  }

  public static IndustriesPresenterFactory_Factory create(Provider<Toaster> toasterProvider) {
    return new IndustriesPresenterFactory_Factory(toasterProvider);
  }

  /**
   * Static form of get() for callers that hold only the provider and no Factory instance.
   */
  public static IndustriesPresenterFactory newIndustriesPresenterFactory(
      Provider<Toaster> toasterProvider) {
    return new IndustriesPresenterFactory(toasterProvider);
  }
}
