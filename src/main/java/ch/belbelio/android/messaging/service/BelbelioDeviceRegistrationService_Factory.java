package ch.belbelio.android.messaging.service;

import ch.belbelio.android.dagger.BelbelioApplicationModule_ProvidesBelbelioVersionCodeFactory;
import ch.belbelio.android.lib.dagger.BelbelioLibModule_ProvidesUserSettingsFactory;
import ch.belbelio.android.lib.preferences.BelbelioFirebaseSettings;
import ch.belbelio.android.messaging.model.BelbelioPushHandler;
import ch.belbelio.android.messaging.rest.RetrofitBelbelioDeviceService;
import ch.evtevex.common.lib.preferences.UserSettings;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioDeviceRegistrationService_Factory implements Factory {
  public final Provider<RetrofitBelbelioDeviceService> retrofitDeviceServiceProvider;

  public final Provider<Integer> belbelioVersionCodeProvider;

  public final Provider<BelbelioFirebaseSettings> firebaseSettingsProvider;

  public final Provider<UserSettings> userSettingsProvider;

  public final Provider<BelbelioPushHandler> belbelioPushHandlerProvider;

  public BelbelioDeviceRegistrationService_Factory(
      Provider retrofitDeviceServiceProvider,
      Provider firebaseSettingsProvider,
      BelbelioLibModule_ProvidesUserSettingsFactory userSettingsProvider,
      Provider belbelioPushHandlerProvider) {
    this.retrofitDeviceServiceProvider = retrofitDeviceServiceProvider;
    this.belbelioVersionCodeProvider = BelbelioApplicationModule_ProvidesBelbelioVersionCodeFactory.InstanceHolder.INSTANCE;
    this.firebaseSettingsProvider = firebaseSettingsProvider;
    this.userSettingsProvider = (Provider) userSettingsProvider;
    this.belbelioPushHandlerProvider = belbelioPushHandlerProvider;
  }

  @Override
  public Object get() {
    return new BelbelioDeviceRegistrationService(retrofitDeviceServiceProvider.get(), belbelioVersionCodeProvider.get(), firebaseSettingsProvider.get(), userSettingsProvider.get(), belbelioPushHandlerProvider.get());
  }
}
