/*
 * Creates BrowsingstreamLoader instances from injected providers. Each create() call pulls a fresh
 * context, service and location manager, and any null is rejected with a NullPointerException that
 * names the argument's position.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.CimService;

import javax.inject.Provider;

public final class BrowsingstreamLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<CimService> cimServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public BrowsingstreamLoaderFactory(
      Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Indices 1 to 3 follow the loader constructor's parameter order, so the message points at the
    // failing argument.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.cimServiceProvider = checkNotNull(cimServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
  }

  public BrowsingstreamLoader create() {
    return new BrowsingstreamLoader(
        checkNotNull(contextProvider.get(), 1),
        checkNotNull(cimServiceProvider.get(), 2),
        checkNotNull(locationManagerProvider.get(), 3));
  }

  /**
   * Returns its input unchanged, so it can wrap arguments inline.
   */
  private static <T> T checkNotNull(T instance, int argumentIndex) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }

    return instance;
  }
}
