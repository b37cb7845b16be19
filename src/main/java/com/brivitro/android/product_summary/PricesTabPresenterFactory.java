/*
 * Builds a PricesTabPresenter for a given ProductSummary, taking the other four constructor
 * arguments from injected providers. Both the constructor and create reject null through
 * checkNotNull, whose exception names the argument's 1-based index within that call.
 */
package com.brivitro.android.product_summary;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.tracking.Mixpanel;
import javax.inject.Provider;

/**
 * Creates PricesTabPresenter instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class PricesTabPresenterFactory {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public PricesTabPresenterFactory(Provider<LocationManager> locationManagerProvider, Provider<Permissions> permissionsProvider, Provider<RuntimeToggles> runtimeTogglesProvider, Provider<Mixpanel> mixpanelProvider) {
    // A null provider fails here, when the factory is constructed, rather than later in create.
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 1);
    this.permissionsProvider = checkNotNull(permissionsProvider, 2);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 3);
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 4);
  }

  public PricesTabPresenter create(ProductSummary product) {
    // Indices count the presenter's constructor arguments. A Permissions provider that returns
    // null therefore fails here with index 3, while a null Permissions provider fails in the
    // factory constructor with index 2.
    return new PricesTabPresenter(checkNotNull(product, 1), checkNotNull(locationManagerProvider.get(), 2), checkNotNull(permissionsProvider.get(), 3), checkNotNull(runtimeTogglesProvider.get(), 4), checkNotNull(mixpanelProvider.get(), 5));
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
