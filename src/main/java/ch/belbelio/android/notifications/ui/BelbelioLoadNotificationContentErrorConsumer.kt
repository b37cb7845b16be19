/*
 * Serves as the onErrorReturn handler of the notification load and turns a thrown error into a
 * single error reducer. It first wraps the Throwable in a NetworkResult failure, then chooses the
 * reducer from that failure.
 */
package ch.belbelio.android.notifications.ui

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

internal class BelbelioLoadNotificationContentErrorConsumer(
    private val interactor: BelbelioNotificationInteractor,
) : Function<Throwable, BelbelioNotificationReducer> {
    override fun apply(error: Throwable): BelbelioNotificationReducer {
        // The error is replaced by its error reducer, which ends the load.
        val failure: NetworkResult<*> = NetworkResult.Failure.GenericException(error)
        return when (failure) {
            is NetworkResult.Failure.NetworkException -> BelbelioInternetErrorReducer

            else -> BelbelioGenericErrorReducer
        }
    }
}
