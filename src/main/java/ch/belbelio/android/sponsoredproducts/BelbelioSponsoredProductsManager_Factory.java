package ch.belbelio.android.sponsoredproducts;

import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService;
import ch.evtevex.common.sponsoredproducts.store.SponsoredProductJsonStore;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BelbelioSponsoredProductsManager_Factory implements Factory<BelbelioSponsoredProductsManager> {
  public final Provider<SponsoredProductJsonStore> sponsoredProductJsonStoreProvider;

  public final Provider<SponsoredProductService> sponsoredProductServiceProvider;

  public BelbelioSponsoredProductsManager_Factory(
      Provider<SponsoredProductJsonStore> sponsoredProductJsonStoreProvider,
      Provider<SponsoredProductService> sponsoredProductServiceProvider) {
    this.sponsoredProductJsonStoreProvider = sponsoredProductJsonStoreProvider;
    this.sponsoredProductServiceProvider = sponsoredProductServiceProvider;
  }

  @Override
  public BelbelioSponsoredProductsManager get() {
    return new BelbelioSponsoredProductsManager(sponsoredProductJsonStoreProvider.get(), sponsoredProductServiceProvider.get());
  }
}
