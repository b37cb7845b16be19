/*
 * Builds ProductSliderPresenter objects: create() hands the caller's feature name and a Mixpanel
 * taken from the provider at call time to the presenter. A null provider or a null Mixpanel raises
 * a NullPointerException naming the position, 2 for Mixpanel since the feature name comes first.
 */
package com.brivitro.android.slider;

import com.brivitro.android.tracking.Mixpanel;
import javax.inject.Provider;

/**
 * Creates ProductSliderPresenter instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class ProductSliderPresenterFactory {
  private final Provider<Mixpanel> mixpanelProvider;

  public ProductSliderPresenterFactory(Provider<Mixpanel> mixpanelProvider) {
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 1);
  }

  public ProductSliderPresenter create(String mixpanelFeature) {
    return new ProductSliderPresenter(mixpanelFeature, checkNotNull(mixpanelProvider.get(), 2));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
