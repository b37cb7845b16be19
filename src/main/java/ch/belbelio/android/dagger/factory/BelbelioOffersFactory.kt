package ch.belbelio.android.dagger.factory

import ch.evtevex.common.offers.manager.OffersThirdPartyTrackingManager
import ch.evtevex.common.offers.rest.service.OffersService
import ch.evtevex.common.offers.rest.service.OffersServiceFactory

import javax.inject.Inject

class BelbelioOffersFactory @Inject constructor(
    private val belbelioOffersServiceFactory: BelbelioOffersServiceFactory,
    private val belbelioBrivitroTrackingFactory: BelbelioBrivitroTrackingFactory,
) : OffersServiceFactory {

    /**
     * A null or empty id gives OffersService.Noop, so callers never get null. A blank id such as "
     * " is not empty and still reaches the Belbelio factory.
     */
    override fun getOffersPartnerService(partnerId: String): OffersService {
        return if (partnerId == null || partnerId.isEmpty()) OffersService.Noop else belbelioOffersServiceFactory.getBelbelioService(
            partnerId
        )
    }

    /**
     * Uses the same partner id rule as getOffersPartnerService, so both return Noop for the same
     * ids.
     */
    override fun getOffersTrackingHandler(partnerId: String): OffersThirdPartyTrackingManager {
        return if (partnerId == null || partnerId.isEmpty()) OffersThirdPartyTrackingManager.Noop else belbelioBrivitroTrackingFactory.getBrivitroTrackingHandler(
            partnerId
        )
    }
}
