/*
 * Builds LoyaltyTransferPresenter instances from the caller's loyalty id and point balance plus a
 * CimService taken from a provider. Null arguments are rejected with a NullPointerException naming
 * the argument's index.
 */
package com.brivitro.android.loyalty;

import com.brivitro.android.rest.CimService;

import javax.inject.Provider;

public final class LoyaltyTransferPresenterFactory {
  private final Provider<CimService> cimServiceProvider;

  public LoyaltyTransferPresenterFactory(Provider<CimService> cimServiceProvider) {
    this.cimServiceProvider = checkNotNull(cimServiceProvider, 1);
  }

  public LoyaltyTransferPresenter create(String loyaltyId, int transferablePoints) {
    // The provider is queried on each create; indexes 1 and 3 are the loyaltyId and cimService
    // positions in the presenter constructor.
    return new LoyaltyTransferPresenter(checkNotNull(loyaltyId, 1), transferablePoints, checkNotNull(cimServiceProvider.get(), 3));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
