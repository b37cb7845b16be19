/*
 * Dagger factory that hands each new RelatedOffersPresenterFactory the CimTrackerEventClient
 * provider itself, not a resolved client.
 */
package com.brivitro.android.brochure;

import com.mirinix.cimTracker.CimTrackerEventClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelatedOffersPresenterFactory_Factory implements Factory<RelatedOffersPresenterFactory> {
  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  public RelatedOffersPresenterFactory_Factory(Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    // Java assertions run only when they are enabled, so a null provider may be stored without
    // error.
    assert cimTrackerEventClientProvider != null;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
  }

  @Override
  public RelatedOffersPresenterFactory get() {
    // The provider is not resolved here, so no client is created by get().
    return new RelatedOffersPresenterFactory(cimTrackerEventClientProvider);
  }

  public static Factory<RelatedOffersPresenterFactory> create(Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    return new RelatedOffersPresenterFactory_Factory(cimTrackerEventClientProvider);
  }
}
