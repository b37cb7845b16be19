package ch.belbelio.android.notifications;

import ch.belbelio.android.lib.preferences.BelbelioUserSettings;
import ch.belbelio.android.notifications.rest.BelbelioRetrofitNotificationsService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioNotificationService_Factory implements Factory {
  public final Provider<BelbelioRetrofitNotificationsService> retrofitServiceProvider;

  public final Provider<BelbelioUserSettings> userSettingsProvider;

  public BelbelioNotificationService_Factory(
      Provider<BelbelioRetrofitNotificationsService> retrofitServiceProvider,
      Provider<BelbelioUserSettings> userSettingsProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public final Object get() {
    return new BelbelioNotificationService(retrofitServiceProvider.get(), userSettingsProvider.get());
  }
}
