/*
 * Creates HideCompaniesInterceptor instances from a RuntimeToggles provider. get() fetches the
 * toggles on each call and builds a new interceptor. create() wraps the provider in a factory, and
 * newHideCompaniesInterceptor builds an interceptor from toggles passed in directly.
 */
package com.brivitro.android.http;

import com.brivitro.android.feature.RuntimeToggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HideCompaniesInterceptor_Factory implements Factory<HideCompaniesInterceptor> {
  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public HideCompaniesInterceptor_Factory(Provider<RuntimeToggles> runtimeTogglesProvider) {
    this.runtimeTogglesProvider = runtimeTogglesProvider;
  }

  @Override
  public HideCompaniesInterceptor get() {
    // Nothing is cached, so each get() returns a distinct interceptor.
    return new HideCompaniesInterceptor(runtimeTogglesProvider.get());
  }

  public static HideCompaniesInterceptor_Factory create(
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new HideCompaniesInterceptor_Factory(runtimeTogglesProvider);
  }

  /** Proxies {@link HideCompaniesInterceptor#HideCompaniesInterceptor(RuntimeToggles)}. */
  public static HideCompaniesInterceptor newHideCompaniesInterceptor(RuntimeToggles runtimeToggles) {
    return new HideCompaniesInterceptor(runtimeToggles);
  }
}
