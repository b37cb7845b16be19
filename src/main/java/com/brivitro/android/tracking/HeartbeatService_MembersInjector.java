/*
 * Dagger members injector for HeartbeatService. It holds one Provider per injected field, and on
 * injectMembers it asks each provider for a value and writes it into the service's package-visible
 * field.
 */
package com.brivitro.android.tracking;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.misc.DeviceMetadata;
import com.brivitro.android.misc.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeartbeatService_MembersInjector implements MembersInjector<HeartbeatService> {
  private final Provider<CimTrackerEventClient> trackerEventClientProvider;
  private final Provider<DeviceMetadata> metadataProvider;
  private final Provider<Mixpanel> mixpanelProvider;
  private final Provider<Settings> settingsProvider;

  /**
   * Providers are only kept here; values are fetched later, when injectMembers runs.
   */
  public HeartbeatService_MembersInjector(
      Provider<CimTrackerEventClient> trackerEventClientProvider,
      Provider<DeviceMetadata> metadataProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Settings> settingsProvider) {
    this.trackerEventClientProvider = trackerEventClientProvider;
    this.metadataProvider = metadataProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<HeartbeatService> create(
      Provider<CimTrackerEventClient> trackerEventClientProvider,
      Provider<DeviceMetadata> metadataProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<Settings> settingsProvider) {
    return new HeartbeatService_MembersInjector(
        trackerEventClientProvider, metadataProvider, mixpanelProvider, settingsProvider);
  }

  /**
   * Overwrites all four fields on every call, and the instance must not be null.
   */
  @Override
  public void injectMembers(HeartbeatService instance) {
    // Each get() may create a new instance or return a shared one, depending on how that provider
    // is scoped.
    injectTrackerEventClient(instance, trackerEventClientProvider.get());
    injectMetadata(instance, metadataProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so a single field can be set without an
   * injector instance.
   */
  public static void injectTrackerEventClient(
      HeartbeatService instance, CimTrackerEventClient trackerEventClient) {
    instance.trackerEventClient = trackerEventClient;
  }

  public static void injectMetadata(HeartbeatService instance, DeviceMetadata metadata) {
    instance.metadata = metadata;
  }

  public static void injectMixpanel(HeartbeatService instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectSettings(HeartbeatService instance, Settings settings) {
    instance.settings = settings;
  }
}
