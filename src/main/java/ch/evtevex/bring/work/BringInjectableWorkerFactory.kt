/*
 * Builds workers for WorkManager by looking up an injected map from worker classes to
 * BringWorkerFactory providers and creating the worker through the first matching provider; it
 * returns null when no entry matches.
 */
package ch.evtevex.bring.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

class BringInjectableWorkerFactory @Inject constructor(
		private val workerFactories: MutableMap<Class<out ListenableWorker>, Provider<BringWorkerFactory>>)
	: WorkerFactory() {

	override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
		workerFactories.entries
				.firstOrNull { entry ->
					val workerClass = try {
						Class.forName(workerClassName)
					} catch (e: ClassNotFoundException) {
						null
					}

					// An entry matches when its key is the named class or a subclass of it; a
					// class name that cannot be loaded never matches.
					return@firstOrNull workerClass?.isAssignableFrom(entry.key) ?: false
				}?.let { entry ->
					return entry.value?.get()?.create(appContext, workerParameters)
				}

		return null
	}
}
