/*
 * Supplies ProductSliderPresenterFactory instances to Dagger, passing the Mixpanel provider on
 * unresolved. get() builds a new factory on each call. create wraps a provider, and
 * newProductSliderPresenterFactory builds the factory directly.
 */
package com.brivitro.android.slider;

import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSliderPresenterFactory_Factory implements Factory<ProductSliderPresenterFactory> {
  private final Provider<Mixpanel> mixpanelProvider;

  public ProductSliderPresenterFactory_Factory(Provider<Mixpanel> mixpanelProvider) {
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public ProductSliderPresenterFactory get() {
    return new ProductSliderPresenterFactory(mixpanelProvider);
  }

  public static ProductSliderPresenterFactory_Factory create(Provider<Mixpanel> mixpanelProvider) {
    return new ProductSliderPresenterFactory_Factory(mixpanelProvider);
  }

  public static ProductSliderPresenterFactory newProductSliderPresenterFactory(Provider<Mixpanel> mixpanelProvider) {
    return new ProductSliderPresenterFactory(mixpanelProvider);
  }
}
