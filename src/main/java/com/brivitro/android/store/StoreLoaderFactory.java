/*
 * Builds StoreLoader objects: each create() call passes the caller's store id and Store, plus a
 * Context, StoreService and Toaster taken fresh from the providers. A null provider or provided
 * value raises a NullPointerException with the argument's position; store itself is passed
 * unchecked.
 */
package com.brivitro.android.store;

import android.content.Context;
import com.brivitro.android.entity.Store;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;
import javax.inject.Provider;

/**
 * Creates StoreLoader instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class StoreLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<Toaster> toasterProvider;

  public StoreLoaderFactory(Provider<Context> contextProvider, Provider<StoreService> storeServiceProvider, Provider<Toaster> toasterProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.storeServiceProvider = checkNotNull(storeServiceProvider, 2);
    this.toasterProvider = checkNotNull(toasterProvider, 3);
  }

  public StoreLoader create(long storeId, Store store) {
    // Positions follow the loader's constructor: storeId 1, store 2, then Context 3, StoreService
    // 4 and Toaster 5, while the constructor checks number the providers 1 to 3.
    return new StoreLoader(storeId, store, checkNotNull(contextProvider.get(), 3), checkNotNull(storeServiceProvider.get(), 4), checkNotNull(toasterProvider.get(), 5));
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
