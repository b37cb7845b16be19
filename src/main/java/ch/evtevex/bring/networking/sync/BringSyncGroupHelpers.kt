/*
 * Builds a sync group: each syncable's sync is logged one indent level deeper and any error
 * becomes a Failure, then the group's Singles run one after another and reduce to one Success or
 * Failure. The log helpers prefix one tab per level under the BringSync tag, so nested groups
 * print as an indented tree.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

internal fun buildSyncGroupForBringSyncables(
    syncerFlowName: String,
    syncers: Set<Syncable>,
    level: Int
): Single<SyncResult> {
    // Errors are logged and then mapped to SyncResult.Failure, so one failing syncable does not
    // stop the rest of the group from running.
    val concurrentSingles = syncers.map { syncable ->
        syncable.sync()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { logSyncInfo(level + 1, "SYNC ${syncable.syncedEntityName} started") }
            .doOnSuccess { result ->
                when (result) {
                    is SyncResult.Success -> logSyncInfo(level + 1, "SYNC ${syncable.syncedEntityName} successful")
                    is SyncResult.NotPerformed -> logSyncInfo(level + 1, "SYNC ${syncable.syncedEntityName} not performed")
                    is SyncResult.Failure -> logSyncError(level + 1, "SYNC ${syncable.syncedEntityName} failed", result.throwable)
                }
            }
            .doOnError { throwable ->
                logSyncError(level + 1, "SYNC GROUP failure in a $syncerFlowName syncer", throwable)
            }
            .onErrorReturn { SyncResult.Failure(it) }
    }

    return concatAndMergeSyncSingles(level, syncerFlowName, concurrentSingles)
}

internal fun concatAndMergeSyncSingles(level: Int, syncerFlowName: String, concurrentSingles: List<Single<SyncResult>>): Single<SyncResult> {
    // Single.concat subscribes to each Single only after the previous one has succeeded, so the
    // syncables run in sequence, each on an io thread; an empty list completes at once and yields
    // Success.
    return Single.concat(concurrentSingles)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe { logSyncInfo(level, "SYNC GROUP $syncerFlowName started") }
        .doOnComplete { logSyncInfo(level, "SYNC GROUP $syncerFlowName finished") }
        .doOnError { throwable -> logSyncError(level, "SYNC GROUP $syncerFlowName failed", throwable) }
        .toList()
        .map { syncResults ->
            val hasError = syncResults.any { it is SyncResult.Failure }

            when {
                // For results [Success, NotPerformed, Failure] this gives Failure; NotPerformed
                // alone does not fail the group.
                hasError -> SyncResult.Failure(RuntimeException("SYNC GROUP $syncerFlowName failed"))
                else -> SyncResult.Success
            }
        }
        .onErrorReturn { SyncResult.Failure(it) }
}

internal fun logSyncInfo(level: Int, message: String) {
    // Level 2 gives two tab characters; level 0 or negative gives none.
    val indentation = (0 until (level)).joinToString(separator = "") {
        "\t"
    }
    Timber.tag("BringSync").i("$indentation$message (${Thread.currentThread().name})")
}

internal fun logSyncError(level: Int, message: String, throwable: Throwable) {
    val indentation = (0 until (level)).joinToString(separator = "") {
        "\t"
    }
    Timber.tag("BringSync").e(throwable, "$indentation$message")
}
