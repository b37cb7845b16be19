/*
 * Logs the start of one syncable's change check, one level below the group, when its Single is
 * subscribed; the Disposable is not used.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class CheckChangesStartedConsumer(
      private val syncable: Syncable,
      private val level: Int
) : Consumer<Disposable> {

   override fun accept(t: Disposable) = logSyncInfo(level + 1, "CHECK FOR CHANGES ${syncable.syncedEntityName} started")
}
