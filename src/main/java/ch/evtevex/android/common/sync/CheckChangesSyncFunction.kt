/*
 * Turns each check-for-changes tick from BelbelioSyncManager into one Single that polls every
 * configured syncer on the IO scheduler and logs each result or error. It then folds the results
 * through CheckChangesGroupResultMapper, and an error becomes CheckChangesFailureMapper's result
 * instead.
 */
package ch.evtevex.android.common.sync

import ch.evtevex.bring.networking.sync.CheckChangesFailureMapper
import ch.evtevex.bring.networking.sync.CheckChangesGroupResultMapper
import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

// Runs all check-for-changes syncers one after another and combines their results into one.
class CheckChangesSyncFunction(private val manager: BelbelioSyncManager) : Function<Long, Single<SyncResult>> {
	/**
	 * The tick value t is ignored, and the Singles are built again on each call, so every tick
	 * polls again.
	 */
	override fun apply(t: Long): Single<SyncResult> {
		// These Singles only describe the work, and nothing runs until the concatenated chain is
		// subscribed.
		val singles = manager.syncerConfiguration.checkForChangesSyncers.map { syncable ->
			syncable.checkForChanges()
					.subscribeOn(Schedulers.io())
					.doOnSubscribe { Timber.d("checkForChanges + subscribeOn IO: %s", syncable.javaClass.simpleName) }
					.doOnSuccess { result ->
						Timber.d("checkForChanges result for %s is %s", syncable.javaClass.simpleName, result)
					}
					.doOnError { error ->
						Timber.e(error, "checkForChanges failed")
					}
		}
		// A syncer starts only after the one before it succeeds, so the first error skips the
		// rest.
		return Single.concat(singles)
				.doOnSubscribe { Timber.d("checkForChangesSyncers subscribe") }
				.doOnTerminate { Timber.d("checkForChangesSyncers doOnTerminate") }
				.doOnNext { Timber.d("checkForChangesSyncers doOnNext content:%s", it) }
				.toList()
				.map(CheckChangesGroupResultMapper)
				.onErrorReturn(CheckChangesFailureMapper())
	}
}
