/*
 * Maps the result of fetching all notifications to one reducer: success is handed to the
 * interactor's handleSuccess, and a failure becomes an error reducer.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.notifications.model.BelbelioNotifications
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

internal class BelbelioLoadNotificationContentResultMapper(
    private val interactor: BelbelioNotificationInteractor,
) : Function<NetworkResult<BelbelioNotifications>, BelbelioNotificationReducer> {

    override fun apply(networkResult: NetworkResult<BelbelioNotifications>): BelbelioNotificationReducer = when (networkResult) {
        is NetworkResult.Success ->
            interactor.handleSuccess(networkResult.data)

        is NetworkResult.Failure -> {
            // Only NetworkException yields the internet error state; GenericException, HttpError
            // and any other failure fall through to the generic error.
            if (networkResult is NetworkResult.Failure.NetworkException) {
                BelbelioInternetErrorReducer
            } else {
                BelbelioGenericErrorReducer
            }
        }
    }
}
