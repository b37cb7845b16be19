package ch.evtevex.common.offers.dagger.contentloader;

import ch.evtevex.common.offers.manager.OffersManager;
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
public final class CompanyFavouritesModuleContentLoader_Factory implements Factory<CompanyFavouritesModuleContentLoader> {
  public final Provider<OffersManager> offersManagerProvider;

  public CompanyFavouritesModuleContentLoader_Factory(
      Provider offersManagerProvider) {
    this.offersManagerProvider = offersManagerProvider;
  }

  @Override
  public CompanyFavouritesModuleContentLoader get() {
    return new CompanyFavouritesModuleContentLoader(offersManagerProvider.get());
  }

  public static CompanyFavouritesModuleContentLoader_Factory create(Provider offersManagerProvider) {
    return new CompanyFavouritesModuleContentLoader_Factory(offersManagerProvider);
  }
}
