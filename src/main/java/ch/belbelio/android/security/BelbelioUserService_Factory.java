package ch.belbelio.android.security;

import ch.belbelio.android.location.dagger.BelbelioLocationModule_ProvidesBelbelioLanguageManagerFactory;
import ch.belbelio.android.security.rest.BelbelioUserRetrofitService;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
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
public final class BelbelioUserService_Factory implements Factory<BelbelioUserService> {
  public final Provider<BelbelioUserRetrofitService> belbelioUserRetrofitServiceProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public final Provider<LanguageManager> languageManagerProvider;

  public final Provider<LocationProvider> locationProvider;

  public BelbelioUserService_Factory(
      Provider<BelbelioUserRetrofitService> belbelioUserRetrofitServiceProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<LocationProvider> locationProvider) {
    this.belbelioUserRetrofitServiceProvider = belbelioUserRetrofitServiceProvider;
    this.crashReportingProvider = crashReportingProvider;
    // The language manager comes from the module's shared factory instance
    this.languageManagerProvider = BelbelioLocationModule_ProvidesBelbelioLanguageManagerFactory.InstanceHolder.INSTANCE;
    this.locationProvider = locationProvider;
  }

  @Override
  public BelbelioUserService get() {
    return new BelbelioUserService(belbelioUserRetrofitServiceProvider.get(), crashReportingProvider.get(), languageManagerProvider.get(), locationProvider.get());
  }
}
