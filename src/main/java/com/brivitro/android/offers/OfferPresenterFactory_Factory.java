/*
 * Dagger Factory that produces a new OfferPresenterFactory from the same Toaster provider on each
 * get() call, with a static create that wraps the provider and a static method that builds the
 * factory directly.
 */
package com.brivitro.android.offers;

import com.brivitro.android.misc.Toaster;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferPresenterFactory_Factory implements Factory<OfferPresenterFactory> {
  private final Provider<Toaster> toasterProvider;

  public OfferPresenterFactory_Factory(Provider<Toaster> toasterProvider) {
    // Stored without a check; the OfferPresenterFactory constructor rejects a null provider when
    // get() runs.
    this.toasterProvider = toasterProvider;
  }

  @Override
  public OfferPresenterFactory get() {
    return new OfferPresenterFactory(toasterProvider);
  }

  public static OfferPresenterFactory_Factory create(Provider<Toaster> toasterProvider) {
    return new OfferPresenterFactory_Factory(toasterProvider);
  }

  public static OfferPresenterFactory newOfferPresenterFactory(Provider<Toaster> toasterProvider) {
    return new OfferPresenterFactory(toasterProvider);
  }
}
