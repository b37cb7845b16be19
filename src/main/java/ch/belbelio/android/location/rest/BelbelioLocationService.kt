/*
 * Sends a user's offers location to the backend, either as coordinates or as a zip code, and turns
 * each reply into a NetworkResult. Both calls pass the Retrofit Response through toResult with a
 * mapper that sets isManuallyEntered. They then turn any error in the stream into a failure value
 * through toFailure, so callers always receive a result and never an error signal.
 */
package ch.belbelio.android.location.rest

import ch.belbelio.android.location.model.BelbelioOffersLocation
import ch.belbelio.android.location.rest.retrofit.BelbelioLocationRetrofitService
import ch.belbelio.android.location.rest.retrofit.BelbelioOffersLocationResponse
import ch.belbelio.android.location.rest.retrofit.OffersLocationOverrideRequest
import ch.belbelio.android.location.rest.retrofit.OffersLocationRequest
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import retrofit2.Response

class BelbelioLocationService(
    val retorfitLocationService: BelbelioLocationRetrofitService,
) {

    /**
     * Sets the offers location from device coordinates; the backend answers with the place found.
     */
    fun setOffersLocation(brn: String, location: GeoLocation): Single<NetworkResult<BelbelioOffersLocation>> =
        retorfitLocationService.offersLocation(
            brn,
            OffersLocationRequest(OffersLocationRequest.OffersLocation(location.latitude, location.longitude, location.accuracy.toInt()))
        )
            .map { toResult(it, OffersLocationMapper(this)) }
            .onErrorReturn { toFailure(it) }

    /**
     * Sets the offers location from a zip code; an unknown zip code answers HTTP 404.
     */
    fun setOffersLocationWithZipCode(brn: String, zipCode: String): Single<NetworkResult<BelbelioOffersLocation>> =
        retorfitLocationService.offersLocationOverride(
            brn,
            OffersLocationOverrideRequest(OffersLocationOverrideRequest.LocationOverride(zipCode))
        )
            .map { toResult(it, OffersLocationWithZipCodeMapper(this)) }
            .onErrorReturn { toFailure(it) }

    private fun toResult(
        response: Response<BelbelioOffersLocationResponse>,
        mapper: (BelbelioOffersLocationResponse) -> BelbelioOffersLocation,
    ): NetworkResult<BelbelioOffersLocation> {
        val body = response.body()
        // A 2xx status with no body still fails here. For example, a 204 reply gives
        // HttpError(204, ...), not Success.
        return if (response.isSuccessful && body != null) {
            NetworkResult.Success(mapper(body))
        } else {
            // Handles non-2xx codes, such as the 404 for an unknown zip code. The raw response is
            // kept, and the third argument is null.
            NetworkResult.Failure.HttpError(response.code(), response.message(), null, response)
        }
    }

    /**
     * Any IOException becomes NetworkException. Every other throwable becomes GenericException,
     * including one thrown by a mapper inside map.
     */
    private fun toFailure(throwable: Throwable): NetworkResult<BelbelioOffersLocation> =
        if (throwable is IOException) {
            NetworkResult.Failure.NetworkException(throwable)
        } else {
            NetworkResult.Failure.GenericException(throwable)
        }
}
