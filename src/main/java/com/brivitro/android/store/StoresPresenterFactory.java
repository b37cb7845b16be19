/*
 * Builds StoresPresenter objects: create() passes the caller's favourite-feature name and a
 * StoreHelper taken from the provider at call time. A null provider or StoreHelper raises a
 * NullPointerException, the StoreHelper being reported as position 2 because the name comes first.
 */
package com.brivitro.android.store;

import javax.inject.Provider;

/**
 * Creates StoresPresenter instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class StoresPresenterFactory {
  private final Provider<StoreHelper> storeHelperProvider;

  public StoresPresenterFactory(Provider<StoreHelper> storeHelperProvider) {
    this.storeHelperProvider = checkNotNull(storeHelperProvider, 1);
  }

  public StoresPresenter create(String mixpanelFavoriteFeature) {
    return new StoresPresenter(mixpanelFavoriteFeature, checkNotNull(storeHelperProvider.get(), 2));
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
