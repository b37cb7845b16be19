/*
 * Turns a network result into a favourites front response, even on failure: success yields its
 * data cast to the response type, a network exception one internet error module, anything else one
 * generic error module.
 */
package ch.evtevex.common.offersfront.services

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offersfront.response.FavouritesFrontResponse
import ch.evtevex.common.offersfront.response.OffersFrontResponse

import io.reactivex.rxjava3.functions.Function

object FavouritesFrontResultMapper : Function<NetworkResult<*>, FavouritesFrontResponse> {
	override fun apply(networkResult: NetworkResult<*>): FavouritesFrontResponse {
		return when (networkResult) {
			is NetworkResult.Success ->
				(networkResult).data as FavouritesFrontResponse
			is NetworkResult.Failure.NetworkException ->
				FavouritesFrontResponse(listOf(OffersFrontResponse.Module.InternetError))
			else ->
				FavouritesFrontResponse(listOf(OffersFrontResponse.Module.Error))
		}
	}
}
