/*
 * Maps a throwable to a failure value: an IOException becomes NetworkException, and any other
 * throwable becomes a GenericException that wraps it.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

object BrochureForIdErrorMapper : Function<Throwable, NetworkResult.Failure> {
    override fun apply(throwable: Throwable): NetworkResult.Failure {
        return when (throwable) {
            is IOException -> NetworkResult.Failure.NetworkException(throwable)
            else -> NetworkResult.Failure.GenericException(throwable)
        }
    }
}
