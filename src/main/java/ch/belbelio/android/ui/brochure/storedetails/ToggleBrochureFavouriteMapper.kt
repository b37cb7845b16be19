/*
 * Sends the favourite change for a brochure's company and emits reducers for that brochure's
 * loading state. One reducer shows the indicator before the request, then one per result clears
 * it.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class ToggleBrochureFavouriteMapper(private val interactor: BelbelioStoreDetailsInteractor) :
    Function<OffersEvent.BrochureFavouriteEventDueToServerIssue, Observable<Any>> {
    override fun apply(favouriteEvent: OffersEvent.BrochureFavouriteEventDueToServerIssue): Observable<Any> {
        // The result reaches the consumer on the main thread, because it shows error messages
        // through the navigator. It is then mapped on an io thread. startWithItem puts the loading
        // reducer ahead of every request result.
        return interactor.offersManager
            .updateFavouriteStatus(
                favouriteEvent.brochure.companyIdentifier,
                favouriteEvent.storeIdentifier,
                favouriteEvent.brochure.providerId,
                favouriteEvent.isAddFavouriteEvent,
            )
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ToggleBrochureFavouriteResultConsumer(interactor))
            .observeOn(Schedulers.io())
            .map(ToggleBrochureFavouriteResultMapper(interactor, favouriteEvent))
            .startWithItem(BelbelioUpdateBrochureFavouriteReducer(favouriteEvent.brochure.identifier, showLoadingIndicator = true))
    }
}
