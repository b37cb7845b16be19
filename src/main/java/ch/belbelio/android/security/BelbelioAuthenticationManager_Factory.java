package ch.belbelio.android.security;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.common.lib.preferences.UserSettings;
import ch.evtevex.common.security.store.LocalApiTokenStore;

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
public final class BelbelioAuthenticationManager_Factory implements Factory<BelbelioAuthenticationManager> {
  public final Provider<BelbelioUserService> authServiceProvider;

  public final Provider<LocalApiTokenStore> localAccountStoreProvider;

  public final Provider<UserSettings> userSettingsProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public BelbelioAuthenticationManager_Factory(
      Provider<BelbelioUserService> authServiceProvider,
      Provider<LocalApiTokenStore> localAccountStoreProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.authServiceProvider = authServiceProvider;
    this.localAccountStoreProvider = localAccountStoreProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public BelbelioAuthenticationManager get() {
    return new BelbelioAuthenticationManager(authServiceProvider.get(), localAccountStoreProvider.get(), userSettingsProvider.get(), crashReportingProvider.get());
  }
}
