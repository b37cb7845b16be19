/*
 * Runs for errors passed to doOnError. The error still propagates downstream afterwards.
 */
package ch.belbelio.android.security

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Consumer

object SyncFailureConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        SyncResult.Failure(t)
    }
}
