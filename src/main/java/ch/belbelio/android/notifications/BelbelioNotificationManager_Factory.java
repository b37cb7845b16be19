package ch.belbelio.android.notifications;

import ch.belbelio.android.lib.preferences.BelbelioNotificationSettings;
import ch.belbelio.android.messaging.model.BelbelioPushHandler;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioNotificationManager_Factory implements Factory {
  public final Provider<BelbelioNotificationService> notificationServiceProvider;

  public final Provider<BelbelioNotificationSettings> notificationSettingsProvider;

  public final Provider<BelbelioPushHandler> systemNotificationHandlerProvider;

  public BelbelioNotificationManager_Factory(
      Provider<BelbelioNotificationService> notificationServiceProvider,
      Provider<BelbelioNotificationSettings> notificationSettingsProvider,
      Provider<BelbelioPushHandler> systemNotificationHandlerProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
    this.notificationSettingsProvider = notificationSettingsProvider;
    this.systemNotificationHandlerProvider = systemNotificationHandlerProvider;
  }

  @Override
  public final Object get() {
    return new BelbelioNotificationManager(notificationServiceProvider.get(), notificationSettingsProvider.get(), systemNotificationHandlerProvider.get());
  }
}
