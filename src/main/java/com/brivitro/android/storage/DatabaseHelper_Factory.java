package com.brivitro.android.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory whose get() builds a new DatabaseHelper on every call, from the provider's current
 * Context.
 */
public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
  private final Provider<Context> contextProvider;

  public DatabaseHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    return new DatabaseHelper(contextProvider.get());
  }

  public static DatabaseHelper_Factory create(Provider<Context> contextProvider) {
    return new DatabaseHelper_Factory(contextProvider);
  }

  /**
   * Builds an instance straight from a Context, without going through a provider.
   */
  public static DatabaseHelper newDatabaseHelper(Context context) {
    return new DatabaseHelper(context);
  }
}
