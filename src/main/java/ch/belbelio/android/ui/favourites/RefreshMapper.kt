/*
 * On refresh, loads the favourites front directly when the last sync succeeded. Otherwise it
 * re-syncs the offers configuration and maps the result to a noop reducer, without loading the
 * front in this stream.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

internal class RefreshMapper(
   private val interactor: BelbelioFavouritesInteractor
) : Function<Boolean, Any> {
   override fun apply(it: Boolean) =
      if (interactor.offersManager.syncStatus == SyncResult.Success) {
         interactor.loadFavouritesFrontAfterSync()
      } else {
         interactor.offersManager.offersConfigurationManager.sync()
            .toObservable()
            .map(ReSyncConfigNoopMapper)
      }
}
