package ch.evtevex.common.tracking.advertising;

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
public final class AdvertisingHeaderProvider_Factory implements Factory<AdvertisingHeaderProvider> {
  public final Provider<AdvertisingIdProvider> advertisingIdProviderProvider;

  public AdvertisingHeaderProvider_Factory(
      Provider advertisingIdProviderProvider) {
    this.advertisingIdProviderProvider = advertisingIdProviderProvider;
  }

  @Override
  public AdvertisingHeaderProvider get() {
    return new AdvertisingHeaderProvider(advertisingIdProviderProvider.get());
  }

  public static AdvertisingHeaderProvider_Factory create(Provider advertisingIdProviderProvider) {
    return new AdvertisingHeaderProvider_Factory(advertisingIdProviderProvider);
  }
}
