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
public final class SlideOffersFrontModuleContentLoader_Factory implements Factory<SlideOffersFrontModuleContentLoader> {
  public final Provider<OffersManager> offersManagerProvider;

  public SlideOffersFrontModuleContentLoader_Factory(
      Provider offersManagerProvider) {
    this.offersManagerProvider = offersManagerProvider;
  }

  @Override
  public SlideOffersFrontModuleContentLoader get() {
    return new SlideOffersFrontModuleContentLoader(offersManagerProvider.get());
  }

  public static SlideOffersFrontModuleContentLoader_Factory create(Provider offersManagerProvider) {
    return new SlideOffersFrontModuleContentLoader_Factory(offersManagerProvider);
  }
}
