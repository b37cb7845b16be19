package ch.evtevex.common.offersfront.services

import javax.inject.Inject

/**
 * Only holds the injected Retrofit service; Inject marks the constructor for injection.
 */
class OffersFrontService @Inject
constructor(private val offersFrontRetrofitService: OffersFrontRetrofitService) {
}
