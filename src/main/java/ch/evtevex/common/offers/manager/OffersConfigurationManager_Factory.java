package ch.evtevex.common.offers.manager;

import ch.evtevex.common.offers.repository.OffersConfigurationLocalStore;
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
public final class OffersConfigurationManager_Factory implements Factory<OffersConfigurationManager> {
  public final Provider<OffersConfigurationLocalStore> offersConfigurationLocalStoreProvider;

  public OffersConfigurationManager_Factory(
      Provider offersConfigurationLocalStoreProvider) {
    this.offersConfigurationLocalStoreProvider = offersConfigurationLocalStoreProvider;
  }

  @Override
  public OffersConfigurationManager get() {
    return new OffersConfigurationManager(offersConfigurationLocalStoreProvider.get());
  }

  public static OffersConfigurationManager_Factory create(Provider offersConfigurationLocalStoreProvider) {
    return new OffersConfigurationManager_Factory(offersConfigurationLocalStoreProvider);
  }
}
