package ch.evtevex.common.sponsoredproducts.rest.service;

import ch.belbelio.android.sponsoredproducts.dagger.BelbelioSponsoredProductsModule_ProvideBelbelioSponsoredProductsMapperFactory;
import ch.evtevex.common.sponsoredproducts.rest.retrofit.SponsoredProductsRetrofitService;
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
public final class SponsoredProductService_Factory implements Factory<SponsoredProductService> {
  public final Provider<SponsoredProductsRetrofitService> sponsoredProductsRetrofitServiceProvider;

  public final Provider<SponsoredProductsMapper> sponsoredProductsMapperProvider;

  public SponsoredProductService_Factory(
      Provider sponsoredProductsRetrofitServiceProvider) {
    this.sponsoredProductsRetrofitServiceProvider = sponsoredProductsRetrofitServiceProvider;
    // Bound by a module method without parameters, so the factory takes its shared instance
    this.sponsoredProductsMapperProvider = (Provider) BelbelioSponsoredProductsModule_ProvideBelbelioSponsoredProductsMapperFactory.InstanceHolder.INSTANCE;
  }

  @Override
  public SponsoredProductService get() {
    return new SponsoredProductService(sponsoredProductsRetrofitServiceProvider.get(), sponsoredProductsMapperProvider.get());
  }

  public static SponsoredProductService_Factory create(Provider sponsoredProductsRetrofitServiceProvider) {
    return new SponsoredProductService_Factory(sponsoredProductsRetrofitServiceProvider);
  }
}
