/*
 * Builds LoyaltyOverviewLoader instances from a caller-supplied load status. The context, service
 * and settings are taken fresh from their providers on each create call. A null provider fails in
 * the constructor, and a null provided value fails in create.
 */
package com.brivitro.android.loyalty;

import android.content.Context;

import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class LoyaltyOverviewLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<CimService> cimServiceProvider;

  private final Provider<Settings> settingsProvider;

  public LoyaltyOverviewLoaderFactory(
      Provider<Context> contextProvider,
      Provider<CimService> cimServiceProvider,
      Provider<Settings> settingsProvider) {
    // The index only labels the error message. The constructor uses 1 to 3, while create uses 2 to
    // 4 for the same dependencies because loadStatus takes the first position there.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.cimServiceProvider = checkNotNull(cimServiceProvider, 2);
    this.settingsProvider = checkNotNull(settingsProvider, 3);
  }

  /**
   * loadStatus is passed on unchecked and may be null.
   */
  public LoyaltyOverviewLoader create(Mixpanel.ImpressionManager.ContentLoadStatus loadStatus) {
    return new LoyaltyOverviewLoader(
        loadStatus,
        checkNotNull(contextProvider.get(), 2),
        checkNotNull(cimServiceProvider.get(), 3),
        checkNotNull(settingsProvider.get(), 4));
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
