package ch.evtevex.common.location.rest.headers;

import ch.belbelio.android.location.dagger.BelbelioLocationModule_ProvidesBelbelioLanguageManagerFactory;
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
public final class AcceptLanguageHeaderProvider_Factory implements Factory<AcceptLanguageHeaderProvider> {
  public final Provider<LocationProvider> locationManagerProvider;

  public final Provider<LanguageManager> languageManagerProvider;

  public AcceptLanguageHeaderProvider_Factory(
      Provider locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
    // Bound by a module method without parameters, so the factory takes its shared instance
    this.languageManagerProvider = BelbelioLocationModule_ProvidesBelbelioLanguageManagerFactory.InstanceHolder.INSTANCE;
  }

  @Override
  public AcceptLanguageHeaderProvider get() {
    return new AcceptLanguageHeaderProvider(locationManagerProvider.get(), languageManagerProvider.get());
  }

  public static AcceptLanguageHeaderProvider_Factory create(Provider locationManagerProvider) {
    return new AcceptLanguageHeaderProvider_Factory(locationManagerProvider);
  }
}
