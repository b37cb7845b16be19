/*
 * Builds ProductSummaryLoader objects from three caller strings plus five dependencies taken from
 * injected providers. The constructor only null-checks and stores the providers. Nothing is
 * fetched until create, so each loader gets whatever each provider returns at that call. A null
 * provider, or a provider that returns null, ends in a NullPointerException whose message carries
 * an argument index.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.OfferService;
import javax.inject.Provider;

/**
 * Creates ProductSummaryLoader instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class ProductSummaryLoaderFactory {
  private final Provider<Context> cProvider;

  private final Provider<CimService> cimServiceProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Toaster> toasterProvider;

  public ProductSummaryLoaderFactory(Provider<Context> cProvider, Provider<CimService> cimServiceProvider, Provider<OfferService> offerServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<Toaster> toasterProvider) {
    // Indices 1 to 5 follow the constructor's parameter order, so the exception message identifies
    // which provider was missing.
    this.cProvider = checkNotNull(cProvider, 1);
    this.cimServiceProvider = checkNotNull(cimServiceProvider, 2);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 3);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 4);
    this.toasterProvider = checkNotNull(toasterProvider, 5);
  }

  public ProductSummaryLoader create(String pi, String pins, String country) {
    // The indices 4 to 8 count each dependency's place among the loader's constructor arguments,
    // where pi, pins and country take 1 to 3. Those three strings are passed on without any null
    // check.
    return new ProductSummaryLoader(pi, pins, country, checkNotNull(cProvider.get(), 4), checkNotNull(cimServiceProvider.get(), 5), checkNotNull(offerServiceProvider.get(), 6), checkNotNull(locationManagerProvider.get(), 7), checkNotNull(toasterProvider.get(), 8));
  }

  /**
   * Returns the reference unchanged, which lets it wrap an argument inline; argumentIndex is used
   * only in the exception message.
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
