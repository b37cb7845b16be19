/*
 * Chooses what a synced configuration leads to. With no provider and no sync performed yet, it
 * shows offline and dismisses the progress dialog. Otherwise it loads the favourites front through
 * the interactor.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.offers.model.OffersConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class OffersConfigSyncMapper(
   private val interactor: BelbelioFavouritesInteractor
) : Function<OffersConfiguration, Any> {
   override fun apply(configuration: OffersConfiguration) =
      if (
         configuration.providerId == null &&
         interactor.offersManager.syncStatus is SyncResult.NotPerformed
      ) {
         // A null providerId with a performed sync goes to the else branch, where a missing
         // offersManager.provider yields the error reducer instead.
         Observable.just(BelbelioFavouritesOfflineReducer)
            .doOnNext { interactor.navigator.dismissProgressDialog() }
      } else {
         interactor.loadFavouritesFrontAfterSync()
      }
}
