/*
 * Supplies PageImpressionManager instances to Dagger from providers of a CimTrackerEventClient and
 * a DeviceMetadata. get asks both providers on each call and builds a fresh manager, so each
 * result starts with its own empty impression map and sticky set.
 */
package com.brivitro.android.tracking;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.misc.DeviceMetadata;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageImpressionManager_Factory implements Factory<PageImpressionManager> {
  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<DeviceMetadata> deviceMetadataProvider;

  public PageImpressionManager_Factory(
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<DeviceMetadata> deviceMetadataProvider) {
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.deviceMetadataProvider = deviceMetadataProvider;
  }

  @Override
  public PageImpressionManager get() {
    return new PageImpressionManager(
        cimTrackerEventClientProvider.get(), deviceMetadataProvider.get());
  }

  /**
   * Wraps the two providers without calling them; nothing is resolved until get.
   */
  public static PageImpressionManager_Factory create(
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<DeviceMetadata> deviceMetadataProvider) {
    return new PageImpressionManager_Factory(cimTrackerEventClientProvider, deviceMetadataProvider);
  }

  /**
   * Builds a manager directly from resolved values, skipping the providers.
   */
  public static PageImpressionManager newPageImpressionManager(
      CimTrackerEventClient cimTrackerEventClient, DeviceMetadata deviceMetadata) {
    return new PageImpressionManager(cimTrackerEventClient, deviceMetadata);
  }
}
