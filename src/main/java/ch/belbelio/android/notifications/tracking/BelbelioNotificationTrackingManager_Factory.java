package ch.belbelio.android.notifications.tracking;

import ch.belbelio.android.tracking.tracker.BelbelioAdTracker;
import ch.belbelio.android.tracking.tracker.BelbelioNotificationTrackingTracker;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioNotificationTrackingManager_Factory implements Factory {
  public final Provider<BelbelioAdTracker> adTrackerProvider;

  public final Provider<BelbelioNotificationTrackingTracker> notificationTrackerProvider;

  public BelbelioNotificationTrackingManager_Factory(Provider<BelbelioAdTracker> adTrackerProvider,
      Provider<BelbelioNotificationTrackingTracker> notificationTrackerProvider) {
    this.adTrackerProvider = adTrackerProvider;
    this.notificationTrackerProvider = notificationTrackerProvider;
  }

  @Override
  public final Object get() {
    return new BelbelioNotificationTrackingManager(adTrackerProvider.get(), notificationTrackerProvider.get());
  }
}
