/*
 * Builds NotificationsManager objects for Dagger from four providers. get pulls Settings,
 * DatabaseHelper, CimNotificationsService and LocalBroadcastManager from their providers at call
 * time and passes them to the NotificationsManager constructor in that order. create wraps a set
 * of providers in a factory, and newNotificationsManager builds a manager directly from values
 * already at hand.
 */
package com.brivitro.android.notifications;

import android.support.v4.content.LocalBroadcastManager;

import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CimNotificationsService;
import com.brivitro.android.storage.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsManager_Factory implements Factory<NotificationsManager> {
  private final Provider<Settings> settingsProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<CimNotificationsService> cimNotificationsServiceProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public NotificationsManager_Factory(Provider<Settings> settingsProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<CimNotificationsService> cimNotificationsServiceProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.cimNotificationsServiceProvider = cimNotificationsServiceProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public NotificationsManager get() {
    // Every get asks all four providers again and constructs a fresh NotificationsManager, so
    // sharing one instance has to come from scoping outside this class.
    return new NotificationsManager(settingsProvider.get(), databaseHelperProvider.get(), cimNotificationsServiceProvider.get(), localBroadcastManagerProvider.get());
  }

  public static NotificationsManager_Factory create(Provider<Settings> settingsProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<CimNotificationsService> cimNotificationsServiceProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new NotificationsManager_Factory(settingsProvider, databaseHelperProvider, cimNotificationsServiceProvider, localBroadcastManagerProvider);
  }

  /**
   * Bypasses the providers, so code that already holds the four dependencies can build a manager
   * without a factory.
   */
  public static NotificationsManager newNotificationsManager(Settings settings,
      DatabaseHelper databaseHelper, CimNotificationsService cimNotificationsService,
      LocalBroadcastManager localBroadcastManager) {
    return new NotificationsManager(settings, databaseHelper, cimNotificationsService, localBroadcastManager);
  }
}
