package ch.evtevex.common.tracking;

import ch.evtevex.common.tracking.manger.TrackingManager;
import ch.evtevex.common.tracking.tracker.AppsFlyerTracker;
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager;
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
public final class TrackingDispatcher_Factory implements Factory<TrackingDispatcher> {
  public final Provider<TrackingManager> nativeTrackingManagerProvider;

  public final Provider<ExternalTrackersManager> externalTrackersManagerProvider;

  public final Provider<AppsFlyerTracker> appsFlyerTrackerProvider;

  public TrackingDispatcher_Factory(
      Provider nativeTrackingManagerProvider,
      Provider externalTrackersManagerProvider,
      Provider appsFlyerTrackerProvider) {
    this.nativeTrackingManagerProvider = nativeTrackingManagerProvider;
    this.externalTrackersManagerProvider = externalTrackersManagerProvider;
    this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
  }

  @Override
  public TrackingDispatcher get() {
    return new TrackingDispatcher(nativeTrackingManagerProvider.get(), externalTrackersManagerProvider.get(), appsFlyerTrackerProvider.get());
  }

  public static TrackingDispatcher_Factory create(Provider nativeTrackingManagerProvider, Provider externalTrackersManagerProvider, Provider appsFlyerTrackerProvider) {
    return new TrackingDispatcher_Factory(nativeTrackingManagerProvider, externalTrackersManagerProvider, appsFlyerTrackerProvider);
  }
}
