/*
 * Hands LoyaltyFaqLoaderFactory to Dagger. It keeps the three providers and passes them on
 * unresolved, so the context, service and toaster are looked up only when a loader is created. get
 * builds a new factory on each call; create and newLoyaltyFaqLoaderFactory are static shortcuts
 * for the same construction.
 */
package com.brivitro.android.loyalty;

import android.content.Context;

import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CimService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyFaqLoaderFactory_Factory implements Factory<LoyaltyFaqLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<CimService> cimServiceProvider;

  private final Provider<Toaster> toasterProvider;

  public LoyaltyFaqLoaderFactory_Factory(
      Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider,
      Provider<Toaster> toasterProvider) {
    // Stored without checks; a null provider fails later in the LoyaltyFaqLoaderFactory
    // constructor with an index from 1 to 3.
    this.contextProvider = contextProvider;
    this.cimServiceProvider = cimServiceProvider;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public LoyaltyFaqLoaderFactory get() {
    return new LoyaltyFaqLoaderFactory(
        contextProvider, cimServiceProvider, toasterProvider);
  }

  public static LoyaltyFaqLoaderFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider,
      Provider<Toaster> toasterProvider) {
    return new LoyaltyFaqLoaderFactory_Factory(contextProvider, cimServiceProvider, toasterProvider);
  }

  public static LoyaltyFaqLoaderFactory newLoyaltyFaqLoaderFactory(
      Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider,
      Provider<Toaster> toasterProvider) {
    return new LoyaltyFaqLoaderFactory(contextProvider, cimServiceProvider, toasterProvider);
  }
}
