/*
 * Logs failure of a whole check-for-changes group at the group's own indent level.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer

internal class CheckChangesGroupFailedConsumer(private val level: Int) : Consumer<Throwable> {

   override fun accept(t: Throwable) = logSyncError(level, "CHECK FOR CHANGES GROUP failed", t)
}
