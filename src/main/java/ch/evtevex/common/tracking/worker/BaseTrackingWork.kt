package ch.evtevex.common.tracking.worker

import android.content.Context
import androidx.work.WorkerParameters
import ch.evtevex.bring.work.BringBaseRxWorker
import io.reactivex.rxjava3.core.Single

/**
 * A worker whose work is to trigger the tracking of its trigger; the trigger sends in the
 * background and keeps what could not be sent for its next run.
 */
abstract class BaseTrackingWork<T : BaseTrackingTrigger>(
    context: Context,
    params: WorkerParameters,
    private val trackingTrigger: T
) : BringBaseRxWorker(context, params) {

    override fun doCreateWork(): Single<Result> = Single.fromCallable {
        trackingTrigger.triggerTracking()
        Result.success()
    }
}
