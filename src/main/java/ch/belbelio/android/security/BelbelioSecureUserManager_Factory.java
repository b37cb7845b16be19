package ch.belbelio.android.security;

import ch.belbelio.android.lib.dagger.BelbelioLibModule_ProvidesUserSettingsFactory;
import ch.evtevex.common.lib.preferences.UserSettings;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BelbelioSecureUserManager_Factory implements Factory<BelbelioSecureUserManager> {
  public final Provider<BelbelioSecureUserService> secureUserServiceProvider;

  public final Provider<UserSettings> userSettingsProvider;

  public BelbelioSecureUserManager_Factory(
      Provider<BelbelioSecureUserService> secureUserServiceProvider,
      BelbelioLibModule_ProvidesUserSettingsFactory userSettingsProvider) {
    this.secureUserServiceProvider = secureUserServiceProvider;
    this.userSettingsProvider = (Provider) userSettingsProvider;
  }

  @Override
  public BelbelioSecureUserManager get() {
    return new BelbelioSecureUserManager(secureUserServiceProvider.get(), userSettingsProvider.get());
  }
}
