/*
 * Turns a Context into the Mixpanel API token string by calling ApplicationModule.mixpanelApiToken
 * with the Context from its provider each time get() runs. A null token is rejected with a
 * NullPointerException rather than injected.
 */
package com.brivitro.android.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_MixpanelApiTokenFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_MixpanelApiTokenFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return proxyMixpanelApiToken(contextProvider.get());
  }

  public static ApplicationModule_MixpanelApiTokenFactory create(Provider<Context> contextProvider) {
    // Equivalent to the constructor; keeps the provider without calling it.
    return new ApplicationModule_MixpanelApiTokenFactory(contextProvider);
  }

  public static String proxyMixpanelApiToken(Context context) {
    return Preconditions.checkNotNull(
        ApplicationModule.mixpanelApiToken(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
