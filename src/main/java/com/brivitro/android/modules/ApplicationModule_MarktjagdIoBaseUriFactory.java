/*
 * Yields a base URI string by passing a Context from its provider to
 * ApplicationModule.marktjagdIoBaseUri, so the value comes from the module rather than being fixed
 * here. A null result throws. Its Provider<String> form matches the base URI inputs that the
 * Retrofit factories and the TrackingManager factory accept.
 */
package com.brivitro.android.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_MarktjagdIoBaseUriFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_MarktjagdIoBaseUriFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return proxyMarktjagdIoBaseUri(contextProvider.get());
  }

  public static ApplicationModule_MarktjagdIoBaseUriFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_MarktjagdIoBaseUriFactory(contextProvider);
  }

  public static String proxyMarktjagdIoBaseUri(Context context) {
    return Preconditions.checkNotNull(
        ApplicationModule.marktjagdIoBaseUri(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
