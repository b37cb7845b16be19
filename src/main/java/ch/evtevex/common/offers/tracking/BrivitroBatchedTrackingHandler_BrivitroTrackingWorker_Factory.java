package ch.evtevex.common.offers.tracking;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BrivitroBatchedTrackingHandler_BrivitroTrackingWorker_Factory {
  public final Provider<BrivitroBatchedTrackingContract> trackingTriggerProvider;

  public BrivitroBatchedTrackingHandler_BrivitroTrackingWorker_Factory(
      Provider<BrivitroBatchedTrackingContract> trackingTriggerProvider) {
    this.trackingTriggerProvider = trackingTriggerProvider;
  }
}
