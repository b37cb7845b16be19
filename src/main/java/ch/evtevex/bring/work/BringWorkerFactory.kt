/*
 * Contract for creating a BringBaseRxWorker from WorkManager's context and parameters.
 */
package ch.evtevex.bring.work

import android.content.Context
import androidx.work.WorkerParameters

interface BringWorkerFactory {
	fun create(appContext: Context, params: WorkerParameters): BringBaseRxWorker
}
