/*
 * On a failed store favourite request, shows the matching error message and takes the company back
 * off the updating list. Successful results change nothing here.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.functions.Consumer

class ToggleStoreFavouriteResultConsumer(
    private val interactor: BelbelioStoreDetailsInteractor,
    private val event: OffersEvent.StoreFavourite,
) : Consumer<NetworkResult<*>> {
    override fun accept(networkResult: NetworkResult<*>) {
        // The NetworkException branch must stay above the general Failure branch, since when takes
        // the first match and a NetworkException is itself a Failure.
        when (networkResult) {
            is NetworkResult.Failure.NetworkException -> {
                interactor.navigator.showInternetErrorMessage()
                interactor.offersManager.offersPreferences.removeCompanyFromUpdatingList(event.companyIdentifier)
            }
            is NetworkResult.Failure -> {
                interactor.navigator.showGenericErrorMessage()
                interactor.offersManager.offersPreferences.removeCompanyFromUpdatingList(event.companyIdentifier)
            }
            else -> {}
        }
    }
}
