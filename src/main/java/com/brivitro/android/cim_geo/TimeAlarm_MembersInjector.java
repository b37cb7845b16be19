/*
 * Dagger members injector for TimeAlarm that assigns its localNotificationHelper field.
 * injectMembers gets a value from the provider on each call. The static
 * injectLocalNotificationHelper writes the field directly, which requires the field to stay
 * non-private and in this package.
 */
package com.brivitro.android.cim_geo;

import com.brivitro.android.cim_notifications.LocalNotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeAlarm_MembersInjector implements MembersInjector<TimeAlarm> {
  private final Provider<LocalNotificationHelper> localNotificationHelperProvider;

  public TimeAlarm_MembersInjector(Provider<LocalNotificationHelper> localNotificationHelperProvider) {
    this.localNotificationHelperProvider = localNotificationHelperProvider;
  }

  public static MembersInjector<TimeAlarm> create(Provider<LocalNotificationHelper> localNotificationHelperProvider) {
    return new TimeAlarm_MembersInjector(localNotificationHelperProvider);
  }

  @Override
  public void injectMembers(TimeAlarm instance) {
    injectLocalNotificationHelper(instance, localNotificationHelperProvider.get());
  }

  public static void injectLocalNotificationHelper(TimeAlarm instance,
      LocalNotificationHelper localNotificationHelper) {
    // Overwrites any value set by an earlier injection of the same receiver instance.
    instance.localNotificationHelper = localNotificationHelper;
  }
}
