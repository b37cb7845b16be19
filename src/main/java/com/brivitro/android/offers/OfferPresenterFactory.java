/*
 * Builds OfferPresenter instances from a per-call loyaltySource and a Toaster taken from the
 * provider on each create call.
 */
package com.brivitro.android.offers;

import com.brivitro.android.misc.Toaster;

import javax.inject.Provider;

public final class OfferPresenterFactory {
  private final Provider<Toaster> toasterProvider;

  public OfferPresenterFactory(Provider<Toaster> toasterProvider) {
    this.toasterProvider = checkNotNull(toasterProvider, 1);
  }

  /**
   * The toaster is null-checked with index 2; loyaltySource is passed unchecked and may be null.
   */
  public OfferPresenter create(String loyaltySource) {
    return new OfferPresenter(loyaltySource, checkNotNull(toasterProvider.get(), 2));
  }

  /**
   * Returns the reference unchanged for inline use, and throws a NullPointerException carrying the
   * index on null.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
