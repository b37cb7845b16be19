/*
 * Ignores the emitted list and rereads the local favourites from the offers manager on each
 * emission, wrapping them in a favourite update reducer.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.common.offers.model.CompanyFavourite
import io.reactivex.rxjava3.functions.Function

class ObserveCompanyFavouritesMapper(private val interactor: BelbelioStoreDetailsInteractor) :
    Function<List<CompanyFavourite?>, Any> {

    override fun apply(it: List<CompanyFavourite?>): Any {
        return BelbelioUpdateFavouriteReducer(interactor.offersManager.localFavourites)
    }
}
