/*
 * Logs completion of a check-for-changes group at the group's indent level when run.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Action

internal class CheckChangesGroupFinishedAction(private val level: Int) : Action {

   override fun run() {
      logSyncInfo(level, "CHECK FOR CHANGES GROUP finished")
   }
}
