/*
 * Creates ApiInterceptor instances from providers of credentials, settings and runtime toggles.
 * get() pulls one value from each provider per call and builds a new interceptor. create() wraps
 * the providers in a factory, and newApiInterceptor builds an interceptor from values passed in
 * directly. A null credentials value reaches the constructor's checkNotNull.
 */
package com.brivitro.android.http;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiInterceptor_Factory implements Factory<ApiInterceptor> {
  private final Provider<ApiCredentials> credentialsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public ApiInterceptor_Factory(
      Provider<ApiCredentials> credentialsProvider,
      Provider<Settings> settingsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.credentialsProvider = credentialsProvider;
    this.settingsProvider = settingsProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public ApiInterceptor get() {
    // The providers are read in constructor argument order, credentials, then settings, then
    // runtime toggles, and no instance is cached between calls.
    return new ApiInterceptor(
        credentialsProvider.get(), settingsProvider.get(), runtimeTogglesProvider.get());
  }

  public static ApiInterceptor_Factory create(
      Provider<ApiCredentials> credentialsProvider,
      Provider<Settings> settingsProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new ApiInterceptor_Factory(credentialsProvider, settingsProvider, runtimeTogglesProvider);
  }

  /** Proxies {@link ApiInterceptor#ApiInterceptor(ApiCredentials, Settings, RuntimeToggles)}. */
  public static ApiInterceptor newApiInterceptor(
      ApiCredentials credentials, Settings settings, RuntimeToggles runtimeToggles) {
    return new ApiInterceptor(credentials, settings, runtimeToggles);
  }
}
