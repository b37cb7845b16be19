/*
 * Creates a new BelbelioDeeplinkGeneratorService on every get call, taking its Retrofit deeplink
 * service from the module's provider factory.
 */
package ch.belbelio.android.deeplinkgenerator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BelbelioDeeplinkGeneratorService_Factory implements Factory<BelbelioDeeplinkGeneratorService> {
  public final Provider<BelbelioRetrofitDeeplinkGeneratorService> deeplinkServiceProvider;

  public BelbelioDeeplinkGeneratorService_Factory(
      BelbelioDeeplinkGeneratorModule_ProvidesBelbelioDeeplinkGeneratorServiceFactory instance) {
    // The module factory is stored as a plain Provider, so get asks it for the service each time.
    deeplinkServiceProvider = instance;
  }

  @Override
  public final BelbelioDeeplinkGeneratorService get() {
    BelbelioRetrofitDeeplinkGeneratorService deeplinkService = deeplinkServiceProvider.get();
    return new BelbelioDeeplinkGeneratorService(deeplinkService);
  }
}
