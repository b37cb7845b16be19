/*
 * Maps a throwable to a failure value: an IOException becomes NetworkException, and anything else
 * becomes a GenericException holding the same throwable.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import java.io.IOException

object BrochuresForStoreErrorMapper : io.reactivex.rxjava3.functions.Function<Throwable, NetworkResult.Failure> {
    override fun apply(throwable: Throwable): NetworkResult.Failure {
        return when (throwable) {
            is IOException -> NetworkResult.Failure.NetworkException(throwable)
            else -> NetworkResult.Failure.GenericException(throwable)
        }
    }
}
