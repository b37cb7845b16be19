/*
 * Turns an offers front into a loaded reducer, filled with the offers manager's local favourites,
 * updating companies and read brochures as they stand at mapping time.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.functions.Function

internal class FavouritesFrontReducerMapper(
   val interactor: BelbelioFavouritesInteractor
) : Function<OffersFront, Any> {
   override fun apply(front: OffersFront): Any {
      // Fronts that arrive before their last module is loaded map to noop, so the view changes
      // only once the whole front is there.
      return if (front.lastModuleLoaded) {
         BelbelioFavouritesFrontLoadedReducer(
            favouritesFrontActual = front,
            favouriteCompanies = interactor.offersManager.localFavourites,
            updatingCompanies = interactor.offersManager.offersPreferences.updatingCompanyList,
            readBrochures = interactor.offersManager.getReadBrochures()
         )
      } else {
         BelbelioFavouritesNoopReducer
      }
   }
}
