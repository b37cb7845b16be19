package com.brivitro.android.industry;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

/**
 * Builds IndustriesLoader instances. The impression status comes from the caller for each loader.
 * The context, service and location manager come from providers that are queried anew on every
 * create call.
 */
public final class IndustriesLoaderFactory {
  private final Provider<Context> contextProvider;

  private final Provider<IndustryService> industryServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public IndustriesLoaderFactory(
      Provider<Context> contextProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<LocationManager> locationManagerProvider) {
    // The indices 1 to 3 number this constructor's own parameters.
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.industryServiceProvider = checkNotNull(industryServiceProvider, 2);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
  }

  public IndustriesLoader create(Mixpanel.ImpressionManager.ContentLoadStatus loadStatus) {
    // Indices start at 2 here because they number IndustriesLoader's constructor arguments, where
    // loadStatus is argument 1 and is passed unchecked. For example, a null IndustryService ends
    // the message with "Argument index: 3".
    return new IndustriesLoader(
        loadStatus,
        checkNotNull(contextProvider.get(), 2),
        checkNotNull(industryServiceProvider.get(), 3),
        checkNotNull(locationManagerProvider.get(), 4));
  }

  /**
   * Throws NullPointerException with the index in its message. Otherwise it returns the reference
   * unchanged, so it can wrap an assignment or argument.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
