/*
 * Turns any throwable from a check-for-changes chain into a SyncResult.Failure that carries it.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Function

internal class CheckChangesFailureMapper : Function<Throwable, SyncResult> {

   override fun apply(t: Throwable): SyncResult = SyncResult.Failure(t)
}
