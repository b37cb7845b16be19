package ch.evtevex.common.tracking.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;
import ch.evtevex.common.tracking.manger.TrackingManager;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class TrackingWorker_Factory_Impl implements BringWorkerFactory {
  public final TrackingWorker_Factory delegateFactory;

  public TrackingWorker_Factory_Impl(TrackingWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BringBaseRxWorker create(Context context, WorkerParameters params) {
    TrackingManager trackingManager = delegateFactory.trackingManagerProvider.get();
    return new TrackingWorker(context, params, trackingManager);
  }
}
