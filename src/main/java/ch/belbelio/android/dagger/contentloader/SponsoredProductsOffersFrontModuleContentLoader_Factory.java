package ch.belbelio.android.dagger.contentloader;

import ch.belbelio.android.sponsoredproducts.BelbelioSponsoredProductsManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class SponsoredProductsOffersFrontModuleContentLoader_Factory implements Factory<SponsoredProductsOffersFrontModuleContentLoader> {
  public final Provider<BelbelioSponsoredProductsManager> sponsoredProductsManagerProvider;

  public SponsoredProductsOffersFrontModuleContentLoader_Factory(
      Provider<BelbelioSponsoredProductsManager> sponsoredProductsManagerProvider) {
    this.sponsoredProductsManagerProvider = sponsoredProductsManagerProvider;
  }

  @Override
  public final SponsoredProductsOffersFrontModuleContentLoader get() {
    BelbelioSponsoredProductsManager sponsoredProductsManager = sponsoredProductsManagerProvider.get();
    return new SponsoredProductsOffersFrontModuleContentLoader(sponsoredProductsManager);
  }
}
