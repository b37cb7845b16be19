package ch.evtevex.common.offers.repository;

import ch.evtevex.common.offers.rest.service.OffersConfigurationService;
import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.persistence.files.CachedJsonStorage_Factory;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class OffersConfigurationLocalStore_Factory implements Factory<OffersConfigurationLocalStore> {
  public final Provider<OffersConfigurationService> offersServiceProvider;

  public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

  public OffersConfigurationLocalStore_Factory(
      Provider<OffersConfigurationService> offersServiceProvider,
      CachedJsonStorage_Factory cachedJsonStorageProvider) {
    this.offersServiceProvider = offersServiceProvider;
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
  }

  @Override
  public OffersConfigurationLocalStore get() {
    return new OffersConfigurationLocalStore(
        offersServiceProvider.get(), cachedJsonStorageProvider.get());
  }
}
