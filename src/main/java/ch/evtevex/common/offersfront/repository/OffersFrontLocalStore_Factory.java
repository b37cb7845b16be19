package ch.evtevex.common.offersfront.repository;

import ch.evtevex.common.offersfront.model.OffersFront;
import ch.evtevex.common.offersfront.response.OffersFrontResponse;
import ch.evtevex.common.offersfront.services.OffersFrontService;

import dagger.internal.Factory;
import dagger.internal.MapFactory;

import java.util.Map;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OffersFrontLocalStore_Factory implements Factory<OffersFrontLocalStore> {
  public final Provider<OffersFrontService> offersFrontServiceProvider;

  public final Provider<Map<Class<? extends OffersFrontResponse.Module>, OffersFront.ModuleLoader>> contentLoaderMapProvider;

  public OffersFrontLocalStore_Factory(
      Provider<OffersFrontService> offersFrontServiceProvider,
      MapFactory<Class<? extends OffersFrontResponse.Module>, OffersFront.ModuleLoader> contentLoaderMapProvider) {
    this.offersFrontServiceProvider = offersFrontServiceProvider;
    this.contentLoaderMapProvider = contentLoaderMapProvider;
  }

  @Override
  public OffersFrontLocalStore get() {
    return new OffersFrontLocalStore(offersFrontServiceProvider.get(), contentLoaderMapProvider.get());
  }
}
