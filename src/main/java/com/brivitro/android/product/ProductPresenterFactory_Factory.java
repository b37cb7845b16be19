/*
 * Supplies ProductPresenterFactory as a Dagger Factory by keeping the seven dependency Providers
 * and passing them on unchanged. Instance get(), static create and static
 * newProductPresenterFactory are the three ways to reach it. create builds this holder, and the
 * other two build the presenter factory itself.
 */
package com.brivitro.android.product;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductPresenterFactory_Factory implements Factory<ProductPresenterFactory> {
  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<ShoppingListHelper> shoppingListHelperProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<UrlService> urlServiceProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<Toaster> toasterProvider;

  public ProductPresenterFactory_Factory(
      Provider<Mixpanel> mixpanelProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Toaster> toasterProvider) {
    // Nothing is checked for null here; a null provider is rejected later by the
    // ProductPresenterFactory constructor, with index 1 to 7.
    this.mixpanelProvider = mixpanelProvider;
    this.shoppingListHelperProvider = shoppingListHelperProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.urlServiceProvider = urlServiceProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public ProductPresenterFactory get() {
    // Each call builds a new ProductPresenterFactory, but all of them share these same providers.
    return new ProductPresenterFactory(mixpanelProvider, shoppingListHelperProvider,
    favoritesManagerProvider, locationManagerProvider, urlServiceProvider, runtimeTogglesProvider, toasterProvider);
  }

  /**
   * Only wraps the providers; no ProductPresenterFactory is built until get() is called.
   */
  public static ProductPresenterFactory_Factory create(
      Provider<Mixpanel> mixpanelProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Toaster> toasterProvider) {
    return new ProductPresenterFactory_Factory(mixpanelProvider, shoppingListHelperProvider,
        favoritesManagerProvider, locationManagerProvider, urlServiceProvider,
        runtimeTogglesProvider, toasterProvider);
  }

  /**
   * Builds the presenter factory at once without the holder; it gives the same result as
   * create(...).get() with the same providers.
   */
  public static ProductPresenterFactory newProductPresenterFactory(
      Provider<Mixpanel> mixpanelProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Toaster> toasterProvider) {
    return new ProductPresenterFactory(mixpanelProvider, shoppingListHelperProvider,
        favoritesManagerProvider, locationManagerProvider, urlServiceProvider,
        runtimeTogglesProvider, toasterProvider);
  }
}
