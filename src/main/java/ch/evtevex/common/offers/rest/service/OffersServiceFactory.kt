/*
 * Supplies, for a given provider id, the OffersService to query and the matching third-party
 * tracking manager.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.common.offers.manager.OffersThirdPartyTrackingManager

interface OffersServiceFactory {

    fun getOffersPartnerService(providerId: String): OffersService

    fun getOffersTrackingHandler(providerId: String): OffersThirdPartyTrackingManager
}
