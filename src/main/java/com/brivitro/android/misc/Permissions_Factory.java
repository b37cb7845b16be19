/*
 * Factory that builds a new Permissions object on every get call, taking the context from the
 * injected provider at that moment.
 */
package com.brivitro.android.misc;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Permissions_Factory implements Factory<Permissions> {
  private final Provider<Context> contextProvider;

  public Permissions_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Permissions get() {
    // No caching here: each call creates a separate instance.
    return new Permissions(contextProvider.get());
  }

  public static Permissions_Factory create(Provider<Context> contextProvider) {
    return new Permissions_Factory(contextProvider);
  }

  /**
   * Builds an instance directly from a context, without going through a provider.
   */
  public static Permissions newPermissions(Context context) {
    return new Permissions(context);
  }
}
