/*
 * Turns a brochure favourite event into reducers: a loading reducer for the brochure first, then
 * one toggle reducer per save result. Error messages are shown on the main thread, and the reducer
 * is built on the computation scheduler.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

internal class BrochureFavouriteToggleMapper(
   private val interactor: BelbelioFavouritesInteractor
) : Function<OffersEvent.BrochureFavourite, Any> {
   override fun apply(favourite: OffersEvent.BrochureFavourite): Any = interactor.offersManager.saveFavouriteStatus(favourite)
      .toObservable()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { result ->
         if (result is NetworkResult.Failure.NetworkException) {
            interactor.navigator.showInternetErrorMessage()
         } else if (result is NetworkResult.Failure) {
            interactor.navigator.showGenericErrorMessage()
         }
      }
      .observeOn(Schedulers.computation())
      .map<BringMviReducer<BelbelioFavouritesViewState>> { result ->
         when (result) {
            is NetworkResult.Success -> BelbelioFavouritesBrochureToggleFavouriteReducer(
               brochureIdentifier = favourite.brochure.identifier,
               isAddedToFavourite = favourite.isAddToFavourite
            )
            else -> BelbelioFavouritesBrochureToggleFavouriteReducer(
               brochureIdentifier = favourite.brochure.identifier,
               isAddedToFavourite = !favourite.isAddToFavourite
            )
         }
      }
      .startWithItem(BelbelioFavouritesShowBrochureLoading(favourite.brochure.identifier))
}
