/*
 * Outcome of a sync: it succeeded, failed with a throwable, or did not run.
 */
package ch.evtevex.bring.networking.sync

sealed class SyncResult {
    object Success : SyncResult()
    class Failure(val throwable: Throwable) : SyncResult()
    object NotPerformed: SyncResult()
}
