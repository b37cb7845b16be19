/*
 * Shows an error message through the navigator for two failure kinds: the internet message for a
 * network exception and the generic message for a generic exception. Any other result shows
 * nothing.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

class ToggleBrochureFavouriteResultConsumer(private val interactor: BelbelioStoreDetailsInteractor) : Consumer<NetworkResult<*>> {
    override fun accept(result: NetworkResult<*>) {
        if (result is NetworkResult.Failure.NetworkException) {
            interactor.navigator.showInternetErrorMessage()
        } else if (result is NetworkResult.Failure.GenericException) {
            interactor.navigator.showGenericErrorMessage()
        }
    }
}
