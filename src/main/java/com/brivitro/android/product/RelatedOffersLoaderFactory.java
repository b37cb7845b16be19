/*
 * Builds RelatedOffersLoader instances for an offer id and its tracking data. The context, offer
 * service, location manager, toaster and runtime toggles come from injected providers on each
 * create call. The constructor rejects null providers, and create rejects null values they return.
 * Both go through checkNotNull, whose exception message carries the argument index.
 */
package com.brivitro.android.product;

import android.content.Context;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class RelatedOffersLoaderFactory {
  private final Provider<Context> contextProvider;
  private final Provider<OfferService> offerServiceProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<Toaster> toasterProvider;
  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public RelatedOffersLoaderFactory(
      Provider<Context> contextProvider, 
      Provider<OfferService> offerServiceProvider, 
      Provider<LocationManager> locationManagerProvider, 
      Provider<Toaster> toasterProvider, 
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    // Indices 1 to 5 follow the constructor's parameter order, so the index in a
    // NullPointerException points at the missing provider.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
    this.toasterProvider = checkNotNull(toasterProvider, 4);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 5);
  }

  /**
   * Each provider's get() is called on every invocation, so whether a loader receives a new or a
   * shared dependency depends on how that provider is bound. trackingData is passed on without a
   * null check.
   */
  public RelatedOffersLoader create(
      long id, Mixpanel.ImpressionManager.ContentLoadStatus trackingData) {
    // Indices 3 to 7 are the positions of these values in the RelatedOffersLoader constructor
    // call, after id and trackingData.
    return new RelatedOffersLoader(
        id, 
        trackingData, 
        checkNotNull(contextProvider.get(), 3), 
        checkNotNull(offerServiceProvider.get(), 4), 
        checkNotNull(locationManagerProvider.get(), 5), 
        checkNotNull(toasterProvider.get(), 6), 
        checkNotNull(runtimeTogglesProvider.get(), 7));
  }

  /**
   * Returns the reference unchanged so a check can wrap an argument inline, and throws
   * NullPointerException naming argumentIndex when the reference is null.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
