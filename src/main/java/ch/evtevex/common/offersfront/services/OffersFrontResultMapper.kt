/*
 * Turns a network result into an offers front response; a network exception becomes one internet
 * error module, other failures one generic error module.
 */
package ch.evtevex.common.offersfront.services

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offersfront.response.OffersFrontResponse

import io.reactivex.rxjava3.functions.Function

object OffersFrontResultMapper : Function<NetworkResult<*>, OffersFrontResponse> {
	override fun apply(networkResult: NetworkResult<*>): OffersFrontResponse {
		return when (networkResult) {
			is NetworkResult.Success -> {
				val result = networkResult.data as OffersFrontResponse
				// without main view modules, the offers lists are shown in the main view
				if (result.mainViewModules.isEmpty()) {
					// For example, two offers lists among three modules end up alone in main view
					// modules, in order; the copy leaves other fields unchanged.
					result.copy(mainViewModules = result.modules.filterIsInstance<OffersFrontResponse.Module.OffersList>())
				} else {
					result
				}
			}
			is NetworkResult.Failure.NetworkException ->
				OffersFrontResponse(
					listOf(OffersFrontResponse.Module.InternetError),
				)
			else -> OffersFrontResponse(listOf(OffersFrontResponse.Module.Error))
		}
	}
}
