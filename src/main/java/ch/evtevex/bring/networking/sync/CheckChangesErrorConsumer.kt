/*
 * Logs an error from one checker in a check-for-changes group, one indent level deeper than the
 * group.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer

internal class CheckChangesErrorConsumer(private val level: Int) : Consumer<Throwable> {

   override fun accept(t: Throwable) = logSyncError(level + 1, "CHECK FOR CHANGES GROUP failure in a checker", t)
}
