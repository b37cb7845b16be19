package ch.evtevex.common.offersfront.services

import ch.evtevex.common.offersfront.response.OffersFrontResponse

import kotlin.jvm.functions.Function1

/**
 * Passes an offers response through unchanged wherever a function is required.
 */
object OffersFrontIdentity : Function1<OffersFrontResponse, OffersFrontResponse> {
	override fun invoke(response: OffersFrontResponse): OffersFrontResponse {
		return response
	}
}
