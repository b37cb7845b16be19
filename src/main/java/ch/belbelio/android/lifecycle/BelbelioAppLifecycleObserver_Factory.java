package ch.belbelio.android.lifecycle;

import ch.belbelio.android.location.BelbelioLocationProvider;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioAppLifecycleObserver_Factory implements Factory {
  public final Provider<BelbelioLocationProvider> locationProvider;

  public BelbelioAppLifecycleObserver_Factory(Provider<BelbelioLocationProvider> locationProvider) {
    this.locationProvider = locationProvider;
  }

  @Override
  public Object get() {
    return new BelbelioAppLifecycleObserver(locationProvider.get());
  }
}
