package ch.belbelio.android.tracking.store;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BelbelioTrackingStoreManager_Factory implements Factory<BelbelioTrackingStoreManager> {
  public final Provider<BelbelioTrackingStore> trackingStoreProvider;

  public BelbelioTrackingStoreManager_Factory(Provider<BelbelioTrackingStore> trackingStoreProvider) {
    this.trackingStoreProvider = trackingStoreProvider;
  }

  @Override
  public BelbelioTrackingStoreManager get() {
    return new BelbelioTrackingStoreManager(trackingStoreProvider.get());
  }
}
