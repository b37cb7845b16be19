/*
 * Returns the offers front response it is given, unchanged, as a function value.
 */
package ch.evtevex.common.offersfront.services

import ch.evtevex.common.offersfront.response.OffersFrontResponse

object OffersFrontIdentity : (OffersFrontResponse) -> OffersFrontResponse {
	override fun invoke(response: OffersFrontResponse): OffersFrontResponse {
		return response
	}
}
