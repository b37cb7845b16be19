/*
 * Supplies ShoppingListAdapterFactory objects to the dependency graph through Dagger's Factory
 * interface. It keeps the six providers it is given and hands the same ones to every factory it
 * builds. Nothing is cached, so each get call returns a new ShoppingListAdapterFactory. The static
 * create wraps providers in this Factory, while newShoppingListAdapterFactory skips the wrapper
 * and builds the factory directly.
 */
package com.brivitro.android.adapter;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListAdapterFactory_Factory implements Factory<ShoppingListAdapterFactory> {
  /**
   * Stored without checks; a null provider is rejected only when get or
   * newShoppingListAdapterFactory constructs ShoppingListAdapterFactory, whose constructor checks
   * each one.
   */
  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<ShoppingListHelper> shoppingListHelperProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public ShoppingListAdapterFactory_Factory(Provider<Mixpanel> mixpanelProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider, Provider<Toaster> toasterProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.mixpanelProvider = mixpanelProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.toasterProvider = toasterProvider;
    this.shoppingListHelperProvider = shoppingListHelperProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public ShoppingListAdapterFactory get() {
    // The providers themselves are passed on, not their values, so no dependency is resolved until
    // ShoppingListAdapterFactory.create runs.
    return new ShoppingListAdapterFactory(mixpanelProvider, locationManagerProvider, offerServiceProvider, toasterProvider, shoppingListHelperProvider, runtimeTogglesProvider);
  }

  public static ShoppingListAdapterFactory_Factory create(Provider<Mixpanel> mixpanelProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider, Provider<Toaster> toasterProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new ShoppingListAdapterFactory_Factory(mixpanelProvider, locationManagerProvider, offerServiceProvider, toasterProvider, shoppingListHelperProvider, runtimeTogglesProvider);
  }

  /**
   * Gives the same result as calling create with these providers and then get, without keeping the
   * intermediate Factory object.
   */
  public static ShoppingListAdapterFactory newShoppingListAdapterFactory(
      Provider<Mixpanel> mixpanelProvider, Provider<LocationManager> locationManagerProvider,
      Provider<OfferService> offerServiceProvider, Provider<Toaster> toasterProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new ShoppingListAdapterFactory(mixpanelProvider, locationManagerProvider, offerServiceProvider, toasterProvider, shoppingListHelperProvider, runtimeTogglesProvider);
  }
}
