package ch.belbelio.android.ui.favourites

import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offersfront.manager.OffersFrontManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Shared by the favourites mappers and consumers, which reach the managers and navigator through
 * these public properties.
 */
class BelbelioFavouritesInteractor @Inject constructor(
   val offersManager: OffersManager,
   val navigator: BelbelioOffersNavigator,
   val offersFrontManager: OffersFrontManager
) {
   // loads the favourites front of the current provider after the company favourites were fetched
   fun loadFavouritesFrontAfterSync(): Observable<out Any> {
      // No provider means there is no front to load, so the error reducer is emitted at once.
      val providerId = offersManager.provider ?: return Observable.just(BelbelioFavouritesErrorReducer)
      // Fetch or load failures become the offline reducer instead of an error, so the stream still
      // completes normally.
      return offersManager.getCompanyFavourites().toObservable()
         .flatMap { offersFrontManager.loadFavouritesFront(providerId) }
         .map<Any> { BelbelioFavouritesNoopReducer }
         .onErrorReturnItem(BelbelioFavouritesOfflineReducer)
   }
}
