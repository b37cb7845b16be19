package ch.evtevex.common.offers.tracking;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BrivitroBatchedTrackingHandler_BrivitroTrackingWorker_Factory_Impl implements BringWorkerFactory {
  public final BrivitroBatchedTrackingHandler_BrivitroTrackingWorker_Factory delegateFactory;

  public BrivitroBatchedTrackingHandler_BrivitroTrackingWorker_Factory_Impl(
      BrivitroBatchedTrackingHandler_BrivitroTrackingWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BringBaseRxWorker create(Context context, WorkerParameters params) {
    BrivitroBatchedTrackingContract trackingTrigger = delegateFactory.trackingTriggerProvider.get();
    return new BrivitroBatchedTrackingHandler.BrivitroTrackingWorker(context, params, trackingTrigger);
  }
}
