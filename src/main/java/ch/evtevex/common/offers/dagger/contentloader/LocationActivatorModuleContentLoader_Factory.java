package ch.evtevex.common.offers.dagger.contentloader;

import dagger.internal.Factory;
import javax.annotation.Generated;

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
public final class LocationActivatorModuleContentLoader_Factory implements Factory<LocationActivatorModuleContentLoader> {
  @Override
  public LocationActivatorModuleContentLoader get() {
    return new LocationActivatorModuleContentLoader();
  }

  public static final class InstanceHolder {
    public static final LocationActivatorModuleContentLoader_Factory INSTANCE = new LocationActivatorModuleContentLoader_Factory();
  }
}
