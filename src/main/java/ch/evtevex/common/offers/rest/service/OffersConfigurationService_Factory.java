package ch.evtevex.common.offers.rest.service;

import ch.evtevex.common.offers.dagger.OffersModule_ProvidesOffersConfigurationRetrofitServiceFactory;
import ch.evtevex.common.offers.rest.retrofit.OffersConfigurationRetrofitService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OffersConfigurationService_Factory implements Factory<OffersConfigurationService> {
  public final Provider<OffersConfigurationRetrofitService> offersConfigRetrofitServiceProvider;

  public OffersConfigurationService_Factory(
      OffersModule_ProvidesOffersConfigurationRetrofitServiceFactory offersConfigRetrofitServiceProvider) {
    this.offersConfigRetrofitServiceProvider = offersConfigRetrofitServiceProvider;
  }

  @Override
  public OffersConfigurationService get() {
    return new OffersConfigurationService(offersConfigRetrofitServiceProvider.get());
  }
}
