/*
 * Creates an InfosTabPresenter for a product after checking that the settings provider is
 * non-null, and checks each settings value it returns.
 */
package com.brivitro.android.product_summary;

import com.brivitro.android.misc.AppSettings;
import javax.inject.Provider;

/**
 * Creates InfosTabPresenter instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class InfosTabPresenterFactory {
  private final Provider<AppSettings> appSettingsProvider;

  public InfosTabPresenterFactory(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = checkNotNull(appSettingsProvider, 1);
  }

  public InfosTabPresenter create(ProductSummary product) {
    // A null from appSettingsProvider.get() throws NullPointerException here, before any presenter
    // is built.
    return new InfosTabPresenter(product, checkNotNull(appSettingsProvider.get(), 2));
  }

  /**
   * Passes the reference through unchanged; the index only labels the error message.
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
