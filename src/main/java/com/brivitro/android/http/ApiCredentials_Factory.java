/*
 * Builds ApiCredentials from Resources. get() asks the provider for Resources on each call and
 * returns a new ApiCredentials every time, while newApiCredentials builds one from Resources
 * passed in directly.
 */
package com.brivitro.android.http;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiCredentials_Factory implements Factory<ApiCredentials> {
  private final Provider<Resources> resourcesProvider;

  public ApiCredentials_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ApiCredentials get() {
    return new ApiCredentials(resourcesProvider.get());
  }

  public static ApiCredentials_Factory create(Provider<Resources> resourcesProvider) {
    return new ApiCredentials_Factory(resourcesProvider);
  }

  /** Proxies {@link ApiCredentials#ApiCredentials(Resources)}. */
  public static ApiCredentials newApiCredentials(Resources resources) {
    return new ApiCredentials(resources);
  }
}
