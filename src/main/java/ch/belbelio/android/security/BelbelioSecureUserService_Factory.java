package ch.belbelio.android.security;

import ch.belbelio.android.location.dagger.BelbelioLocationModule_ProvidesLocationProviderFactory;
import ch.belbelio.android.location.dagger.BelbelioLocationModule_ProvidesBelbelioLanguageManagerFactory;
import ch.belbelio.android.security.rest.BelbelioSecureUserRetrofitService;
import ch.evtevex.common.location.LanguageManager;
import ch.evtevex.common.location.LocationProvider;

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
public final class BelbelioSecureUserService_Factory implements Factory<BelbelioSecureUserService> {
  public final Provider<BelbelioSecureUserRetrofitService> belbelioSecureUserRetrofitServiceProvider;

  public final Provider<LanguageManager> languageManagerProvider;

  public final Provider<LocationProvider> locationProvider;

  public BelbelioSecureUserService_Factory(
      Provider<BelbelioSecureUserRetrofitService> belbelioSecureUserRetrofitServiceProvider,
      BelbelioLocationModule_ProvidesLocationProviderFactory locationProvider) {
    this.belbelioSecureUserRetrofitServiceProvider = belbelioSecureUserRetrofitServiceProvider;
    // The language manager comes from the module's shared factory instance
    this.languageManagerProvider = BelbelioLocationModule_ProvidesBelbelioLanguageManagerFactory.InstanceHolder.INSTANCE;
    this.locationProvider = (Provider) locationProvider;
  }

  @Override
  public BelbelioSecureUserService get() {
    return new BelbelioSecureUserService(belbelioSecureUserRetrofitServiceProvider.get(), languageManagerProvider.get(), locationProvider.get());
  }
}
