package com.brivitro.android.misc;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory whose get() builds a new Toaster on every call, from the provider's current
 * Context.
 */
public final class Toaster_Factory implements Factory<Toaster> {
  private final Provider<Context> contextProvider;

  public Toaster_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Toaster get() {
    return new Toaster(contextProvider.get());
  }

  public static Toaster_Factory create(Provider<Context> contextProvider) {
    return new Toaster_Factory(contextProvider);
  }

  /**
   * Builds an instance straight from a Context, without going through a provider.
   */
  public static Toaster newToaster(Context context) {
    return new Toaster(context);
  }
}
