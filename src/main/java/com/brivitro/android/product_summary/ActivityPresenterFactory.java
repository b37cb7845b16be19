/*
 * Creates ActivityPresenter instances by combining the caller's product stream, pi, pins and
 * country with a database helper, location manager and Mixpanel. Those three come from providers
 * on each create call. Every value is null-checked before construction, and a failure names the
 * argument's position.
 */
package com.brivitro.android.product_summary;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ActivityPresenterFactory {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  ActivityPresenterFactory(
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.databaseHelperProvider = checkNotNull(databaseHelperProvider, 1);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 2);
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 3);
  }

  /**
   * Indices 1 to 7 are positions in the ActivityPresenter constructor, so 5 to 7 point at provider
   * results. The providers are queried on every call.
   */
  ActivityPresenter create(
      Observable<ProductSummary> product, 
      String pi, 
      String pins, 
      String country) {
    return new ActivityPresenter(
        checkNotNull(product, 1), 
        checkNotNull(pi, 2), 
        checkNotNull(pins, 3), 
        checkNotNull(country, 4), 
        checkNotNull(databaseHelperProvider.get(), 5), 
        checkNotNull(locationManagerProvider.get(), 6), 
        checkNotNull(mixpanelProvider.get(), 7));
  }

  /**
   * Returns its argument so a check can be written inline, and throws NullPointerException with
   * the index when the argument is null.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
