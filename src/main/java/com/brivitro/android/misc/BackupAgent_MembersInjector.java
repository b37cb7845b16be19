/*
 * Fills the settings field of a BackupAgent from a provider. injectMembers asks the provider for a
 * value on each call and passes it to the static injectSettings.
 */
package com.brivitro.android.misc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackupAgent_MembersInjector implements MembersInjector<BackupAgent> {
  private final Provider<Settings> settingsProvider;

  public BackupAgent_MembersInjector(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<BackupAgent> create(Provider<Settings> settingsProvider) {
    return new BackupAgent_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(BackupAgent instance) {
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Writes the field directly, which works only because it has package access and this class is in
   * the same package.
   */
  public static void injectSettings(BackupAgent instance, Settings settings) {
    instance.settings = settings;
  }
}
