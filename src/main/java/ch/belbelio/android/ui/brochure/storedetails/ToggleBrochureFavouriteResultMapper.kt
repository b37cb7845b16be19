/*
 * Turns the outcome of a brochure favourite request into the reducer that hides that brochure's
 * loading indicator, and records an add or remove event with the ad tracker when the request did
 * not fail.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.functions.Function

class ToggleBrochureFavouriteResultMapper(
    private val interactor: BelbelioStoreDetailsInteractor,
    private val favouriteEvent: OffersEvent.BrochureFavouriteEventDueToServerIssue,
) : Function<NetworkResult<*>, Any> {
    /**
     * A failed request only clears the updating state. Tracking happens only for
     * non-failure results.
     */
    override fun apply(networkResult: NetworkResult<*>): Any = when (networkResult) {
        is NetworkResult.Failure -> {
            BelbelioUpdateBrochureFavouriteReducer(favouriteEvent.brochure.identifier, showLoadingIndicator = false)
        }
        else -> {
            val adTracker = interactor.belbelioTrackingManager.adTracker
            val brochure = favouriteEvent.brochure
            val storeIdentifier = favouriteEvent.storeIdentifier
            if (favouriteEvent.isAddFavouriteEvent) {
                // Null company or store identifiers are tracked as empty strings. The event name
                // follows isAddFavouriteEvent from the request, not the result.
                adTracker.trackStore("AddFavoriteStore", brochure.companyIdentifier.orEmpty(), storeIdentifier.orEmpty())
            } else {
                adTracker.trackStore("RemoveFavoriteStore", brochure.companyIdentifier.orEmpty(), storeIdentifier.orEmpty())
            }
            // Both branches build the same reducer, so the indicator is cleared whether or not the
            // request succeeded.
            BelbelioUpdateBrochureFavouriteReducer(brochure.identifier, showLoadingIndicator = false)
        }
    }
}
