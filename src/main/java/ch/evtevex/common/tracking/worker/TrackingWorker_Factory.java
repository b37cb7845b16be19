package ch.evtevex.common.tracking.worker;

import ch.evtevex.common.tracking.manger.TrackingManager;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class TrackingWorker_Factory {
  public final Provider<TrackingManager> trackingManagerProvider;

  public TrackingWorker_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }
}
