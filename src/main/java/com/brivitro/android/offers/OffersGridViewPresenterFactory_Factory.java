/*
 * Builds OffersGridViewPresenterFactory by handing it the event client provider itself rather than
 * a resolved client. The created object therefore decides when, and how often, a client is
 * obtained by calling get on that provider.
 */
package com.brivitro.android.offers;

import com.mirinix.cimTracker.CimTrackerEventClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersGridViewPresenterFactory_Factory
    implements Factory<OffersGridViewPresenterFactory> {
  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  /**
   * Only a non-null provider is accepted, and only when assertions are enabled.
   */
  public OffersGridViewPresenterFactory_Factory(
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    assert cimTrackerEventClientProvider != null;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
  }

  @Override
  public OffersGridViewPresenterFactory get() {
    // Each get() returns a new instance, all sharing the same provider.
    return new OffersGridViewPresenterFactory(cimTrackerEventClientProvider);
  }

  public static Factory<OffersGridViewPresenterFactory> create(
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    return new OffersGridViewPresenterFactory_Factory(cimTrackerEventClientProvider);
  }
}
