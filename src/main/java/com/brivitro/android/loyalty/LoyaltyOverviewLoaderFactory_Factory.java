/*
 * Dagger Factory that supplies LoyaltyOverviewLoaderFactory from three providers. It passes the
 * providers themselves rather than their values, so the dependencies resolve only when a loader is
 * created. The static create and newLoyaltyOverviewLoaderFactory methods build this factory or the
 * loader factory directly from the same three providers.
 */
package com.brivitro.android.loyalty;

import android.content.Context;

import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CimService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyOverviewLoaderFactory_Factory
    implements Factory<LoyaltyOverviewLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<CimService> cimServiceProvider;

  private final Provider<Settings> settingsProvider;

  public LoyaltyOverviewLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider,
      Provider<Settings> settingsProvider) {
    // These are stored without checks. A null provider surfaces only when get builds the loader
    // factory, whose constructor throws NullPointerException.
    this.contextProvider = contextProvider;
    this.cimServiceProvider = cimServiceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LoyaltyOverviewLoaderFactory get() {
    return new LoyaltyOverviewLoaderFactory(
        contextProvider, cimServiceProvider, settingsProvider);
  }

  public static LoyaltyOverviewLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider,
      Provider<Settings> settingsProvider) {
    return new LoyaltyOverviewLoaderFactory_Factory(
        contextProvider, cimServiceProvider, settingsProvider);
  }

  /** Proxies {@link LoyaltyOverviewLoaderFactory#LoyaltyOverviewLoaderFactory(Provider, Provider, Provider)}. */
  public static LoyaltyOverviewLoaderFactory newLoyaltyOverviewLoaderFactory(
      Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider,
      Provider<Settings> settingsProvider) {
    return new LoyaltyOverviewLoaderFactory(contextProvider, cimServiceProvider, settingsProvider);
  }
}
