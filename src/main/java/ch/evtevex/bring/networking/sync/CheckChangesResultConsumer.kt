/*
 * Logs the outcome of one syncable's change check one level below the group, naming the entity;
 * Success and NotPerformed log as info, Failure as an error with its throwable.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer

internal class CheckChangesResultConsumer(
      private val syncable: Syncable,
      private val level: Int
) : Consumer<SyncResult> {

   override fun accept(t: SyncResult) {
      when (t) {
         is SyncResult.Success -> logSyncInfo(level + 1, "CHECK FOR CHANGES ${syncable.syncedEntityName} successful")
         is SyncResult.NotPerformed -> logSyncInfo(level + 1, "CHECK FOR CHANGES ${syncable.syncedEntityName} not performed")
         is SyncResult.Failure -> logSyncError(level + 1, "CHECK FOR CHANGES ${syncable.syncedEntityName} failed", t.throwable)
      }
   }
}
