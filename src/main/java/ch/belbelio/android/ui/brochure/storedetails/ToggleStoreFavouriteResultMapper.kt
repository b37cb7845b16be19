/*
 * Maps a store favourite result to a reducer. Failures give the no-op reducer, because the
 * consumer earlier in the chain has already shown the error and cleared the updating entry. Other
 * results are tracked and give a reducer with the updating list and favourite company identifiers
 * read afresh.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.functions.Function

class ToggleStoreFavouriteResultMapper(private val interactor: BelbelioStoreDetailsInteractor, private val event: OffersEvent.StoreFavourite) :
    Function<NetworkResult<*>, Any> {
    override fun apply(networkResult: NetworkResult<*>): Any = when (networkResult) {
        is NetworkResult.Failure -> {
            BelbelioStoreNoopReducer
        }
        else -> {
            val belbelioTrackingManager = interactor.belbelioTrackingManager
            // Unlike the brochure case, the company identifier is passed without orEmpty; only a
            // null store identifier becomes an empty string.
            if (event.isAddFavouriteEvent) {
                belbelioTrackingManager.adTracker.trackStore(
                    "AddFavoriteStore",
                    event.companyIdentifier,
                    event.storeIdentifier.orEmpty(),
                )
            } else {
                belbelioTrackingManager.adTracker.trackStore(
                    "RemoveFavoriteStore",
                    event.companyIdentifier,
                    event.storeIdentifier.orEmpty(),
                )
            }
            // Both values are read when this result is mapped, so they reflect whatever the
            // preferences and the offers manager hold after the request.
            BelbelioUpdateStoreFavouriteReducer(
                interactor.offersManager.offersPreferences.updatingCompanyList,
                interactor.offersManager.localFavourites
                    .mapNotNull { it.companyIdentifier }.toSet(),
            )
        }
    }
}
