package ch.belbelio.android.dagger.factory;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioOffersFactory_Factory implements Factory<BelbelioOffersFactory> {
  public final Provider<BelbelioOffersServiceFactory> belbelioOffersServiceFactoryProvider;

  public final Provider<BelbelioBrivitroTrackingFactory> belbelioBrivitroTrackingFactoryProvider;

  public BelbelioOffersFactory_Factory(
      Provider<BelbelioOffersServiceFactory> belbelioOffersServiceFactoryProvider,
      Provider<BelbelioBrivitroTrackingFactory> belbelioBrivitroTrackingFactoryProvider) {
    this.belbelioOffersServiceFactoryProvider = belbelioOffersServiceFactoryProvider;
    this.belbelioBrivitroTrackingFactoryProvider = belbelioBrivitroTrackingFactoryProvider;
  }

  @Override
  public final BelbelioOffersFactory get() {
    BelbelioOffersServiceFactory belbelioOffersServiceFactory = belbelioOffersServiceFactoryProvider.get();
    BelbelioBrivitroTrackingFactory belbelioBrivitroTrackingFactory = belbelioBrivitroTrackingFactoryProvider.get();
    return new BelbelioOffersFactory(belbelioOffersServiceFactory, belbelioBrivitroTrackingFactory);
  }
}
