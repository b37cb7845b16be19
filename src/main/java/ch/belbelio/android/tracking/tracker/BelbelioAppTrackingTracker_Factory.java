package ch.belbelio.android.tracking.tracker;

import ch.belbelio.android.lib.preferences.BelbelioTrackingSettings;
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
public final class BelbelioAppTrackingTracker_Factory implements Factory<BelbelioAppTrackingTracker> {
  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public final Provider<BelbelioTrackingStoreManager> trackingStoreManagerProvider;

  public final Provider<BelbelioTrackingSettings> belbelioTrackingSettingsProvider;

  public BelbelioAppTrackingTracker_Factory(
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<BelbelioTrackingStoreManager> trackingStoreManagerProvider,
      Provider<BelbelioTrackingSettings> belbelioTrackingSettingsProvider) {
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.trackingStoreManagerProvider = trackingStoreManagerProvider;
    this.belbelioTrackingSettingsProvider = belbelioTrackingSettingsProvider;
  }

  @Override
  public BelbelioAppTrackingTracker get() {
    return new BelbelioAppTrackingTracker(trackingDispatcherProvider.get(), trackingStoreManagerProvider.get(), belbelioTrackingSettingsProvider.get());
  }
}
