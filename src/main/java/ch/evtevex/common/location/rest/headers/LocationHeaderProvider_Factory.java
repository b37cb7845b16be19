package ch.evtevex.common.location.rest.headers;

import ch.evtevex.common.location.LocationProvider;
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
public final class LocationHeaderProvider_Factory implements Factory<LocationHeaderProvider> {
  public final Provider<LocationProvider> locationManagerProvider;

  public LocationHeaderProvider_Factory(
      Provider locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationHeaderProvider get() {
    return new LocationHeaderProvider(locationManagerProvider.get());
  }

  public static LocationHeaderProvider_Factory create(Provider locationManagerProvider) {
    return new LocationHeaderProvider_Factory(locationManagerProvider);
  }
}
