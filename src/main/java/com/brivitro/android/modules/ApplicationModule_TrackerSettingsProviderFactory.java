/*
 * Exposes the app's TrackerSettingsProvider under the TrackerSettingsProviderInterface type from
 * the cimTracker package. get() takes the concrete object from its provider and passes it to
 * ApplicationModule.trackerSettingsProvider, which returns an instance of that interface. A null
 * return throws instead of being injected, and each get() repeats the whole lookup.
 */
package com.brivitro.android.modules;

import com.mirinix.cimTracker.TrackerSettingsProviderInterface;
import com.brivitro.android.tracking.TrackerSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_TrackerSettingsProviderFactory implements Factory<TrackerSettingsProviderInterface> {
  /**
   * Source of the concrete TrackerSettingsProvider; it is only called in get(), not at
   * construction.
   */
  private final Provider<TrackerSettingsProvider> providerProvider;

  public ApplicationModule_TrackerSettingsProviderFactory(
      Provider<TrackerSettingsProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TrackerSettingsProviderInterface get() {
    return proxyTrackerSettingsProvider(providerProvider.get());
  }

  public static ApplicationModule_TrackerSettingsProviderFactory create(
      Provider<TrackerSettingsProvider> providerProvider) {
    return new ApplicationModule_TrackerSettingsProviderFactory(providerProvider);
  }

  public static TrackerSettingsProviderInterface proxyTrackerSettingsProvider(
      TrackerSettingsProvider provider) {
    return Preconditions.checkNotNull(
        ApplicationModule.trackerSettingsProvider(provider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
