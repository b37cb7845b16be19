/*
 * Provides the Settings object by calling ApplicationModule.settings with a Context taken from its
 * provider at each get(). Nothing is cached here, so repeated get() calls each run the module
 * method again, and a null result raises a NullPointerException with the message below.
 */
package com.brivitro.android.modules;

import android.content.Context;

import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_SettingsFactory implements Factory<Settings> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_SettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Settings get() {
    return proxySettings(contextProvider.get());
  }

  public static ApplicationModule_SettingsFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_SettingsFactory(contextProvider);
  }

  public static Settings proxySettings(Context context) {
    return Preconditions.checkNotNull(
        ApplicationModule.settings(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
