/*
 * Builds BrochureLoader objects for a brochure id from per-call arguments plus an offer service, a
 * location manager and runtime toggles, each held as a provider. The providers are null-checked
 * once at construction. Each create call asks every provider again and checks the value it
 * returns, so a provider that yields null makes create throw NullPointerException.
 */
package com.brivitro.android.brochure;

import android.content.Context;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;
import javax.inject.Provider;

/**
 * Creates BrochureLoader instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class BrochureLoaderFactory {
  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public BrochureLoaderFactory(Provider<OfferService> offerServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 1);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 2);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 3);
  }

  public BrochureLoader create(Context context, long brochureId, boolean openedViaPush, Long companyId) {
    return new BrochureLoader(context, brochureId, openedViaPush, companyId, checkNotNull(offerServiceProvider.get(), 5), checkNotNull(locationManagerProvider.get(), 6), checkNotNull(runtimeTogglesProvider.get(), 7));
  }

  /**
   * Returns reference unchanged. argumentIndex only feeds the exception message, to tell which
   * value was null.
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
