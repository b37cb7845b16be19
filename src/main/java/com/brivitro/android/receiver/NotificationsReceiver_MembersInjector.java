/*
 * Supplies the NotificationsManager field of a NotificationsReceiver for Dagger. The constructor
 * and create only store the Provider. On each injectMembers call it fetches one manager and passes
 * it to the static injectNotificationsManager, which sets the field. The manager is fetched when
 * injection runs, not when the injector is built.
 */
package com.brivitro.android.receiver;

import com.brivitro.android.notifications.NotificationsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsReceiver_MembersInjector implements MembersInjector<NotificationsReceiver> {
  private final Provider<NotificationsManager> notificationsManagerProvider;

  public NotificationsReceiver_MembersInjector(Provider<NotificationsManager> notificationsManagerProvider) {
    this.notificationsManagerProvider = notificationsManagerProvider;
  }

  public static MembersInjector<NotificationsReceiver> create(
      Provider<NotificationsManager> notificationsManagerProvider) {
    return new NotificationsReceiver_MembersInjector(notificationsManagerProvider);
  }

  @Override
  public void injectMembers(NotificationsReceiver instance) {
    injectNotificationsManager(instance, notificationsManagerProvider.get());
  }

  public static void injectNotificationsManager(
      NotificationsReceiver instance, NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }
}
