/*
 * Maps any configuration sync result, success or failure alike, to the noop reducer, so a re-sync
 * shows no change by itself.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

internal object ReSyncConfigNoopMapper : Function<SyncResult, Any> {
   override fun apply(it: SyncResult) = BelbelioFavouritesNoopReducer
}
