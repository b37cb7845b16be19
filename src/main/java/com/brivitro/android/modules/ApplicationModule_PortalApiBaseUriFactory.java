/*
 * Resolves the portal API base URI string by passing a Context from its provider to
 * ApplicationModule.portalApiBaseUri on each get(), then rejecting null. The static proxy method
 * offers the same call and check to code that already has a Context in hand.
 */
package com.brivitro.android.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_PortalApiBaseUriFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_PortalApiBaseUriFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return proxyPortalApiBaseUri(contextProvider.get());
  }

  public static ApplicationModule_PortalApiBaseUriFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_PortalApiBaseUriFactory(contextProvider);
  }

  public static String proxyPortalApiBaseUri(Context context) {
    return Preconditions.checkNotNull(
        ApplicationModule.portalApiBaseUri(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
