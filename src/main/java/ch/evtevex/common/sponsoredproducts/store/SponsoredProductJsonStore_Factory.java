package ch.evtevex.common.sponsoredproducts.store;

import ch.evtevex.common.persistence.files.CachedJsonStorage;
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService;
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse;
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
public final class SponsoredProductJsonStore_Factory implements Factory<SponsoredProductJsonStore> {
  public final Provider<SponsoredProductService> sponsoredProductServiceProvider;

  public final Provider<CachedJsonStorage> cachedJsonStorageProvider;

  public final Provider<TrackingConfigurationResponse> defaultTrackingConfigurationResponseProvider;

  public SponsoredProductJsonStore_Factory(
      Provider sponsoredProductServiceProvider,
      Provider cachedJsonStorageProvider,
      Provider defaultTrackingConfigurationResponseProvider) {
    this.sponsoredProductServiceProvider = sponsoredProductServiceProvider;
    this.cachedJsonStorageProvider = cachedJsonStorageProvider;
    this.defaultTrackingConfigurationResponseProvider = defaultTrackingConfigurationResponseProvider;
  }

  @Override
  public SponsoredProductJsonStore get() {
    return new SponsoredProductJsonStore(sponsoredProductServiceProvider.get(), cachedJsonStorageProvider.get(), defaultTrackingConfigurationResponseProvider.get());
  }

  public static SponsoredProductJsonStore_Factory create(Provider sponsoredProductServiceProvider, Provider cachedJsonStorageProvider, Provider defaultTrackingConfigurationResponseProvider) {
    return new SponsoredProductJsonStore_Factory(sponsoredProductServiceProvider, cachedJsonStorageProvider, defaultTrackingConfigurationResponseProvider);
  }
}
