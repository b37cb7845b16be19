/*
 * Builds a HeaderPresenter for a given product. It checks its two providers once at construction
 * and checks the values they yield at every create, failing with NullPointerException on any null.
 */
package com.brivitro.android.product_summary;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.AppSettings;
import javax.inject.Provider;

/**
 * Creates HeaderPresenter instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class HeaderPresenterFactory {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public HeaderPresenterFactory(Provider<AppSettings> appSettingsProvider, Provider<LocationManager> locationManagerProvider) {
    // A null provider fails here, at construction, instead of later inside create.
    this.appSettingsProvider = checkNotNull(appSettingsProvider, 1);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 2);
  }

  public HeaderPresenter create(ProductSummary product) {
    // product is passed through without a null check; only the provided values are checked.
    return new HeaderPresenter(product, checkNotNull(appSettingsProvider.get(), 2), checkNotNull(locationManagerProvider.get(), 3));
  }

  /**
   * Returns its argument unchanged, so it can wrap an expression inline; the index only goes into
   * the error message.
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
