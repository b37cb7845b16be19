/*
 * RxJava function that ignores whatever value it receives and returns the single
 * SyncResult.Success object.
 */
package ch.evtevex.bring.networking.sync.extensions

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

object ToSyncResultSuccess : Function<Any, SyncResult.Success> {

    override fun apply(it: Any): SyncResult.Success {
        return SyncResult.Success
    }
}
