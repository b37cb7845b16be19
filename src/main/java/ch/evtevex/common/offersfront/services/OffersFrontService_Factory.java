package ch.evtevex.common.offersfront.services;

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
public final class OffersFrontService_Factory implements Factory<OffersFrontService> {
  public final Provider<OffersFrontRetrofitService> offersFrontRetrofitServiceProvider;

  public OffersFrontService_Factory(
      Provider offersFrontRetrofitServiceProvider) {
    this.offersFrontRetrofitServiceProvider = offersFrontRetrofitServiceProvider;
  }

  @Override
  public OffersFrontService get() {
    return new OffersFrontService(offersFrontRetrofitServiceProvider.get());
  }

  public static OffersFrontService_Factory create(Provider offersFrontRetrofitServiceProvider) {
    return new OffersFrontService_Factory(offersFrontRetrofitServiceProvider);
  }
}
