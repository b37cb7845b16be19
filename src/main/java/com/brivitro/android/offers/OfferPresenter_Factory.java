/*
 * Each get() reads both providers again, builds a new OfferPresenter and returns it only after the
 * members injector has run. create passes its arguments to the constructor unchanged, so the three
 * dependencies a factory uses never change after it is built.
 */
package com.brivitro.android.offers;

import com.brivitro.android.misc.Toaster;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds OfferPresenter from a loyalty source and a Toaster, then runs member injection on the new
 * instance.
 */
public final class OfferPresenter_Factory implements Factory<OfferPresenter> {
  /**
   * Fills OfferPresenter's injected fields and methods after construction.
   */
  private final MembersInjector<OfferPresenter> offerPresenterMembersInjector;

  /**
   * Supplies the string passed as the presenter's first constructor argument.
   */
  private final Provider<String> loyaltySourceProvider;

  /**
   * Supplies the Toaster passed as the second constructor argument.
   */
  private final Provider<Toaster> toasterProvider;

  public OfferPresenter_Factory(
      MembersInjector<OfferPresenter> offerPresenterMembersInjector,
      Provider<String> loyaltySourceProvider,
      Provider<Toaster> toasterProvider) {
    assert offerPresenterMembersInjector != null;
    this.offerPresenterMembersInjector = offerPresenterMembersInjector;
    assert loyaltySourceProvider != null;
    this.loyaltySourceProvider = loyaltySourceProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public OfferPresenter get() {
    // The constructor runs before member injection, so OfferPresenter's constructor cannot rely on
    // any member-injected field.
    return MembersInjectors.injectMembers(
        offerPresenterMembersInjector,
        new OfferPresenter(loyaltySourceProvider.get(), toasterProvider.get()));
  }

  public static Factory<OfferPresenter> create(
      MembersInjector<OfferPresenter> offerPresenterMembersInjector,
      Provider<String> loyaltySourceProvider,
      Provider<Toaster> toasterProvider) {
    return new OfferPresenter_Factory(
        offerPresenterMembersInjector, loyaltySourceProvider, toasterProvider);
  }
}
