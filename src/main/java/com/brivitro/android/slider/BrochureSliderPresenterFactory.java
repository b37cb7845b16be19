/*
 * Builds BrochureSliderPresenter objects: create() passes the caller's feature name and a Mixpanel
 * fetched from the provider at that moment. A null provider or a null Mixpanel raises a
 * NullPointerException with the argument's position, 2 for Mixpanel because the feature name is
 * first.
 */
package com.brivitro.android.slider;

import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

/**
 * Creates BrochureSliderPresenter instances; the provided dependencies are taken from their
 * providers on each create call.
 */
public final class BrochureSliderPresenterFactory {
  private final Provider<Mixpanel> mixpanelProvider;

  public BrochureSliderPresenterFactory(Provider<Mixpanel> mixpanelProvider) {
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 1);
  }

  public BrochureSliderPresenter create(String mixpanelFeature) {
    return new BrochureSliderPresenter(mixpanelFeature, checkNotNull(mixpanelProvider.get(), 2));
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
