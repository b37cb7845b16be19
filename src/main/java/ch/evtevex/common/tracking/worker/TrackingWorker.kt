package ch.evtevex.common.tracking.worker

import android.content.Context
import androidx.work.WorkerParameters
import ch.evtevex.common.tracking.manger.TrackingManager

/**
 * Sends the queued native tracking events of the [TrackingManager]; scheduled by
 * QueuedTrackingManager and built through BringInjectableWorkerFactory.
 */
class TrackingWorker(
    appContext: Context,
    params: WorkerParameters,
    trackingManager: TrackingManager,
) : BaseTrackingWork<TrackingManager>(appContext, params, trackingManager)
