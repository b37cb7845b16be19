/*
 * Sets the single FcmManager field of a RegistrationIntentService from a held provider, resolving
 * it once on each injectMembers call; the static setter writes the field directly.
 */
package com.brivitro.android.cim_notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final Provider<FcmManager> fcmManagerProvider;

  public RegistrationIntentService_MembersInjector(Provider<FcmManager> fcmManagerProvider) {
    this.fcmManagerProvider = fcmManagerProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(
      Provider<FcmManager> fcmManagerProvider) {
    return new RegistrationIntentService_MembersInjector(fcmManagerProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    injectFcmManager(instance, fcmManagerProvider.get());
  }

  /**
   * Assigns without checks, so a null argument leaves fcmManager null.
   */
  public static void injectFcmManager(RegistrationIntentService instance, FcmManager fcmManager) {
    instance.fcmManager = fcmManager;
  }
}
