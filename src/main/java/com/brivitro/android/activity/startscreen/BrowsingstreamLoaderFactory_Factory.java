/*
 * Supplies BrowsingstreamLoaderFactory to dependency injection. It holds the three providers and
 * hands the same ones to a new factory on each get() without calling them. The context, service
 * and location manager are therefore obtained only when that factory creates a loader.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.CimService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowsingstreamLoaderFactory_Factory
    implements Factory<BrowsingstreamLoaderFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<CimService> cimServiceProvider;
  private final Provider<LocationManager> locationManagerProvider;

  public BrowsingstreamLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Checked only when Java assertions are enabled; the factory's own constructor rejects null
    // providers regardless.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cimServiceProvider != null;
    this.cimServiceProvider = cimServiceProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public BrowsingstreamLoaderFactory get() {
    // A new factory is built on every call; nothing is cached here.
    return new BrowsingstreamLoaderFactory(
        contextProvider, cimServiceProvider, locationManagerProvider);
  }

  public static Factory<BrowsingstreamLoaderFactory> create(
      Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new BrowsingstreamLoaderFactory_Factory(
        contextProvider, cimServiceProvider, locationManagerProvider);
  }
}
