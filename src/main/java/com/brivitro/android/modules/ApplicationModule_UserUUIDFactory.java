/*
 * Produces a String for the Dagger graph from ApplicationModule.userUUID, fed by a Settings taken
 * from the provider. Every get reads Settings anew, so a changed stored value shows up on the next
 * call.
 */
package com.brivitro.android.modules;

import com.brivitro.android.misc.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_UserUUIDFactory implements Factory<String> {
  private final Provider<Settings> settingsProvider;

  public ApplicationModule_UserUUIDFactory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public String get() {
    return proxyUserUUID(settingsProvider.get());
  }

  public static ApplicationModule_UserUUIDFactory create(Provider<Settings> settingsProvider) {
    return new ApplicationModule_UserUUIDFactory(settingsProvider);
  }

  public static String proxyUserUUID(Settings settings) {
    // A null from the module method becomes a NullPointerException here, so an unset value fails
    // at injection time.
    return Preconditions.checkNotNull(ApplicationModule.userUUID(settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
