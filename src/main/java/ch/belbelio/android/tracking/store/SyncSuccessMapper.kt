/*
 * Discards the list of loaded configurations and reports sync success whatever the list holds.
 */
package ch.belbelio.android.tracking.store

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.functions.Function

internal object SyncSuccessMapper : Function<List<*>, SyncResult> {
	override fun apply(list: List<*>): SyncResult = SyncResult.Success
}
