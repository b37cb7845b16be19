package ch.belbelio.android.notifications.ui

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

internal class BelbelioLoadNotificationContentErrorConsumer(
    private val interactor: BelbelioNotificationInteractor,
) : Consumer<Throwable> {
    /**
     * Every Throwable is wrapped as GenericException before being classified, whatever its
     * concrete type.
     */
    override fun accept(error: Throwable) {
        // The error reducer is only determined here; the error itself continues downstream.
        val failure: NetworkResult<*> = NetworkResult.Failure.GenericException(error)
        when (failure) {
            is NetworkResult.Failure.NetworkException -> BelbelioInternetErrorReducer

            else -> BelbelioGenericErrorReducer
        }
    }
}
