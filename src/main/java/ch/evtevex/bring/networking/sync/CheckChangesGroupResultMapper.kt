/*
 * Reduces the collected check-for-changes results to one: any Failure in the list yields a new
 * Failure with a group message, otherwise Success, also for an empty list or only NotPerformed
 * entries.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Function

internal object CheckChangesGroupResultMapper : Function<List<SyncResult>, SyncResult> {

   override fun apply(t: List<SyncResult>): SyncResult {
      val hasError = t.any { it is SyncResult.Failure }

      return when {
         hasError -> SyncResult.Failure(RuntimeException("CHECK FOR CHANGES GROUP failed"))
         else -> SyncResult.Success
      }
   }
}
