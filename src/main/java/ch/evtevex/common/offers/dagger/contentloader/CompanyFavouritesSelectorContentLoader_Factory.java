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
public final class CompanyFavouritesSelectorContentLoader_Factory implements Factory<CompanyFavouritesSelectorContentLoader> {
  public final Provider<OffersManager> offersManagerProvider;

  public CompanyFavouritesSelectorContentLoader_Factory(
      Provider offersManagerProvider) {
    this.offersManagerProvider = offersManagerProvider;
  }

  @Override
  public CompanyFavouritesSelectorContentLoader get() {
    return new CompanyFavouritesSelectorContentLoader(offersManagerProvider.get());
  }

  public static CompanyFavouritesSelectorContentLoader_Factory create(Provider offersManagerProvider) {
    return new CompanyFavouritesSelectorContentLoader_Factory(offersManagerProvider);
  }
}
