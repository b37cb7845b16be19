/*
 * Produces a String for the Dagger graph from ApplicationModule.visitorId, fed by a Settings taken
 * from the provider. Every get reads Settings anew, so a changed stored value shows up on the next
 * call.
 */
package com.brivitro.android.modules;

import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_VisitorIdFactory implements Factory<String> {
  private final Provider<Settings> settingsProvider;

  public ApplicationModule_VisitorIdFactory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public String get() {
    return proxyVisitorId(settingsProvider.get());
  }

  public static ApplicationModule_VisitorIdFactory create(Provider<Settings> settingsProvider) {
    return new ApplicationModule_VisitorIdFactory(settingsProvider);
  }

  public static String proxyVisitorId(Settings settings) {
    // A null from the module method becomes a NullPointerException here, so an unset value fails
    // at injection time.
    return Preconditions.checkNotNull(ApplicationModule.visitorId(settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
