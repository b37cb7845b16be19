/*
 * Contract for an entity that can check for changes and sync, each producing a SyncResult.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.core.Single

interface Syncable {
    val syncedEntityName: String

    fun checkForChanges(): Single<out SyncResult>
    fun sync(): Single<SyncResult>
}
