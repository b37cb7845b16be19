package ch.evtevex.bring.networking.sync.extensions

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.core.Single

/**
 * Any value becomes Success and any error Failure, so the returned Single never signals an error.
 */
fun Single<*>.mapToSyncResult(): Single<SyncResult> =
    map<SyncResult>(ToSyncResultSuccess)
        .onErrorReturn(ToSyncResultFailure())
