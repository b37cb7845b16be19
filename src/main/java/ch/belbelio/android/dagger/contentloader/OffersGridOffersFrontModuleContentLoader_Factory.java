package ch.belbelio.android.dagger.contentloader;

import ch.evtevex.common.offers.manager.OffersManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OffersGridOffersFrontModuleContentLoader_Factory implements Factory<OffersGridOffersFrontModuleContentLoader> {
  public final Provider<OffersManager> offersManagerProvider;

  public OffersGridOffersFrontModuleContentLoader_Factory(
      Provider<OffersManager> offersManagerProvider) {
    this.offersManagerProvider = offersManagerProvider;
  }

  @Override
  public final OffersGridOffersFrontModuleContentLoader get() {
    OffersManager offersManager = offersManagerProvider.get();
    return new OffersGridOffersFrontModuleContentLoader(offersManager);
  }
}
