/*
 * Builds DeviceMetadata objects for dependency injection from context, Settings and Permissions
 * providers. get() asks each provider for a value and calls the constructor, create() bundles the
 * providers into a factory, and newDeviceMetadata() takes ready values without providers.
 */
package com.brivitro.android.misc;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceMetadata_Factory implements Factory<DeviceMetadata> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Permissions> permissionsProvider;

  public DeviceMetadata_Factory(
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public DeviceMetadata get() {
    return new DeviceMetadata(
        contextProvider.get(), settingsProvider.get(), permissionsProvider.get());
  }

  public static DeviceMetadata_Factory create(
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<Permissions> permissionsProvider) {
    return new DeviceMetadata_Factory(contextProvider, settingsProvider, permissionsProvider);
  }

  public static DeviceMetadata newDeviceMetadata(
      Context context, Settings settings, Permissions permissions) {
    return new DeviceMetadata(context, settings, permissions);
  }
}
