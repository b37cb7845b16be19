/*
 * Starts a store favourite change. It adds the company to the stored updating list, emits a
 * reducer with that list and the current favourite company identifiers, then sends the request and
 * maps its result. The updating list is shared through offers preferences with the result
 * consumer, which removes the company on failure.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class ToggleStoreFavouriteMapper(private val interactor: BelbelioStoreDetailsInteractor) :
    Function<OffersEvent.StoreFavourite, Observable<Any>> {
    override fun apply(it: OffersEvent.StoreFavourite): Observable<Any> {
        // Mark the company as updating until the request has finished
        interactor.offersManager.offersPreferences.saveUpdatingCompanyList(
            interactor.offersManager.offersPreferences.updatingCompanyList + it.companyIdentifier,
        )
        // The reducer given to startWithItem is built now, after the save above, so it already
        // lists this company. Favourites without a company identifier are left out of the set. The
        // consumer runs on the main thread, and mapping moves to the computation scheduler.
        return interactor.offersManager
            .updateFavouriteStatus(it.companyIdentifier, it.storeIdentifier, it.providerId, it.isAddFavouriteEvent)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ToggleStoreFavouriteResultConsumer(interactor, it))
            .observeOn(Schedulers.computation())
            .map(ToggleStoreFavouriteResultMapper(interactor, it))
            .startWithItem(
                BelbelioUpdateStoreFavouriteReducer(
                    interactor.offersManager.offersPreferences.updatingCompanyList,
                    interactor.offersManager.localFavourites
                        .mapNotNull { it.companyIdentifier }.toSet(),
                ),
            )
    }
}
