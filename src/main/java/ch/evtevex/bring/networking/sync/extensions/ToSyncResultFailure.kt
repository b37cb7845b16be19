/*
 * RxJava function that wraps a throwable in a SyncResult.Failure, so an error becomes an ordinary
 * result value.
 */
package ch.evtevex.bring.networking.sync.extensions

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

class ToSyncResultFailure : Function<Throwable, SyncResult.Failure> {

    override fun apply(e: Throwable): SyncResult.Failure {
        return SyncResult.Failure(e)
    }
}
