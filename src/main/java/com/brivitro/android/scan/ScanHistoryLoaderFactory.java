/*
 * Builds ScanHistoryLoader objects: the constructor keeps two providers, and each create() call
 * fetches a fresh Context and DatabaseHelper from them and passes both to a new loader. A null
 * provider, or a provider that hands out null, raises a NullPointerException whose message carries
 * the argument's position, Context being 1 and DatabaseHelper 2.
 */
package com.brivitro.android.scan;

import android.content.Context;
import com.brivitro.android.storage.DatabaseHelper;
import javax.inject.Provider;

/**
 * Creates ScanHistoryLoader instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class ScanHistoryLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ScanHistoryLoaderFactory(Provider<Context> contextProvider, Provider<DatabaseHelper> databaseHelperProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.databaseHelperProvider = checkNotNull(databaseHelperProvider, 2);
  }

  public ScanHistoryLoader create() {
    return new ScanHistoryLoader(checkNotNull(contextProvider.get(), 1), checkNotNull(databaseHelperProvider.get(), 2));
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
