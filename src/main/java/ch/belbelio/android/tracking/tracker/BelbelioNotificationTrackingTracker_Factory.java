package ch.belbelio.android.tracking.tracker;

import ch.belbelio.android.tracking.store.BelbelioTrackingStoreManager;
import ch.evtevex.common.tracking.TrackingDispatcher;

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
public final class BelbelioNotificationTrackingTracker_Factory implements Factory<BelbelioNotificationTrackingTracker> {
  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public final Provider<BelbelioTrackingStoreManager> trackingStoreManagerProvider;

  public BelbelioNotificationTrackingTracker_Factory(
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<BelbelioTrackingStoreManager> trackingStoreManagerProvider) {
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.trackingStoreManagerProvider = trackingStoreManagerProvider;
  }

  @Override
  public BelbelioNotificationTrackingTracker get() {
    return new BelbelioNotificationTrackingTracker(trackingDispatcherProvider.get(), trackingStoreManagerProvider.get());
  }
}
