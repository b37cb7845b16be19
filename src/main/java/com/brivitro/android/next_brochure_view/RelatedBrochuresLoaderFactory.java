/*
 * Builds RelatedBrochuresLoader instances from two call-site ids plus a Context, OfferService,
 * LocationManager and RuntimeToggles. These four values are taken from injected providers at each
 * create call. Null providers or null provided values fail fast with a NullPointerException naming
 * the argument index.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import javax.inject.Provider;

public final class RelatedBrochuresLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * Creates a {@code RelatedBrochuresLoaderFactory}.
   */
  public RelatedBrochuresLoaderFactory(Provider<Context> contextProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    // Indexes 1 to 4 here match this constructor's own parameter positions.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 4);
  }

  /**
   * Creates a new {@link RelatedBrochuresLoader}.
   *
   * @param brochureId the value to pass to the {@code brochureId} parameter of {@link RelatedBrochuresLoader#RelatedBrochuresLoader}.
   * @param nextRelatedBrochureId the value to pass to the {@code nextRelatedBrochureId} parameter of {@link RelatedBrochuresLoader#RelatedBrochuresLoader}.
   */
  public RelatedBrochuresLoader create(long brochureId, Long nextRelatedBrochureId) {
    // Indexes 3 to 6 are the positions of the provided values in the loader's constructor;
    // nextRelatedBrochureId is passed unchecked because the loader accepts null for it.
    return new RelatedBrochuresLoader(brochureId, nextRelatedBrochureId, checkNotNull(contextProvider.get(), 3), checkNotNull(offerServiceProvider.get(), 4), checkNotNull(locationManagerProvider.get(), 5), checkNotNull(runtimeTogglesProvider.get(), 6));
  }

  /**
   * Returns the reference unchanged so checks can be written inline in assignments and argument
   * lists.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
