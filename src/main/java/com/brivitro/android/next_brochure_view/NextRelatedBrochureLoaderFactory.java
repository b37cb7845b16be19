package com.brivitro.android.next_brochure_view;

import android.content.Context;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import javax.inject.Provider;

/**
 * Creates NextRelatedBrochureLoader instances. Context, brochure id and previousBrochures are
 * passed on each call, and the services come from providers.
 */
public final class NextRelatedBrochureLoaderFactory {
  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * Creates a {@code NextRelatedBrochureLoaderFactory}.
   */
  public NextRelatedBrochureLoaderFactory(Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    // The providers are checked once here, while the services they yield are checked on every
    // create call.
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 1);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 2);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 3);
  }

  /**
   * Creates a new {@link NextRelatedBrochureLoader}.
   *
   * @param context the value to pass to the {@code context} parameter of {@link NextRelatedBrochureLoader#NextRelatedBrochureLoader}.
   * @param brochureId the value to pass to the {@code brochureId} parameter of {@link NextRelatedBrochureLoader#NextRelatedBrochureLoader}.
   * @param previousBrochures the value to pass to the {@code previousBrochures} parameter of {@link NextRelatedBrochureLoader#NextRelatedBrochureLoader}.
   */
  public NextRelatedBrochureLoader create(Context context, long brochureId,
      long[] previousBrochures) {
    // The index in the null message follows the loader constructor's argument order. Index 2,
    // brochureId, is a long and cannot be null. previousBrochures must not be null.
    return new NextRelatedBrochureLoader(checkNotNull(context, 1), brochureId, checkNotNull(previousBrochures, 3), checkNotNull(offerServiceProvider.get(), 4), checkNotNull(locationManagerProvider.get(), 5), checkNotNull(runtimeTogglesProvider.get(), 6));
  }

  /**
   * Returns the reference unchanged so it can be used inline. argumentIndex only appears in the
   * error message.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
