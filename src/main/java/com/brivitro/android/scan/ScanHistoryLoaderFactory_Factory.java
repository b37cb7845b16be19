/*
 * Dagger factory for ScanHistoryLoaderFactory, holding providers for the Context and
 * DatabaseHelper it needs.
 */
package com.brivitro.android.scan;

import android.content.Context;

import com.brivitro.android.storage.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanHistoryLoaderFactory_Factory implements Factory<ScanHistoryLoaderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ScanHistoryLoaderFactory_Factory(
      Provider<Context> contextProvider, Provider<DatabaseHelper> databaseHelperProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is kept without
    // complaint.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ScanHistoryLoaderFactory get() {
    // The providers themselves are passed on, not their values, so no Context or DatabaseHelper is
    // obtained here. Each call makes a new ScanHistoryLoaderFactory.
    return new ScanHistoryLoaderFactory(contextProvider, databaseHelperProvider);
  }

  public static Factory<ScanHistoryLoaderFactory> create(
      Provider<Context> contextProvider, Provider<DatabaseHelper> databaseHelperProvider) {
    return new ScanHistoryLoaderFactory_Factory(contextProvider, databaseHelperProvider);
  }
}
