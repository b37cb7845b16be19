/*
 * Creates BrochureLoader instances by combining the caller's context and brochure id with an offer
 * service and a location manager taken from providers. The providers are checked once when the
 * factory is built. Each create call checks the context and whatever the providers return at that
 * moment, and throws a NullPointerException naming the argument index.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import javax.inject.Provider;

public final class BrochureLoaderFactory {
  private final Provider<OfferService> offerServiceProvider;
  
  private final Provider<LocationManager> locationManagerProvider;
  
  public BrochureLoaderFactory(Provider<OfferService> offerServiceProvider, Provider<LocationManager> locationManagerProvider) {
    // Indices are numbered per call site: 1 and 2 here, and in create 1 for the context, 3 and 4
    // for the provided services.
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 1);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 2);
  }
  
  public BrochureLoader create(Context context, long brochureId) {
    return new BrochureLoader(
    checkNotNull(context, 1), 
    brochureId, 
    checkNotNull(offerServiceProvider.get(), 3), 
    checkNotNull(locationManagerProvider.get(), 4));
  }
  
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
