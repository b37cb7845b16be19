/*
 * Schedules one-time background jobs through WorkManager, each keyed by a tag that also serves as
 * its unique work name. scheduleDelayedWork builds a request with empty input data, the given
 * initial delay and a connected-network constraint. It then passes the request to
 * scheduleUniqueWork, which enqueues it so that a newer request under the same tag replaces the
 * older one.
 */
package ch.evtevex.bring.work

import android.content.Context
import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringWorkManager @Inject constructor(private val context: Context) {

	private val powerManager = ContextCompat.getSystemService(context, PowerManager::class.java)

	fun scheduleDelayedWork(tag: String, delay: Long, timeUnit: TimeUnit, clazz: Class<out ListenableWorker>) {
		val inputParams = emptyMap<String, Any>()
		val workRequestBuilder = OneTimeWorkRequest.Builder(clazz)
		workRequestBuilder.addTag(tag)
		workRequestBuilder.setInputData(Data.Builder().putAll(inputParams).build())
		workRequestBuilder.setInitialDelay(delay, timeUnit)

		val constraints = Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build()

		workRequestBuilder.setConstraints(constraints)
		val workRequest = workRequestBuilder.build()
		scheduleUniqueWork(tag, workRequest)
	}

	fun scheduleUniqueWork(tag: String, workRequest: OneTimeWorkRequest) {
		Timber.i("scheduling work: $tag")
		// REPLACE cancels any pending or running work under this name before enqueuing; nothing is
		// enqueued if no instance is returned.
		WorkManagerImpl.getInstance(context)?.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, listOf(workRequest))
	}
}
