package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.belbelio.android.lib.preferences.SponsoredProductSettings
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService
import javax.inject.Inject

/**
 * Holds the service, settings and navigator that the overview's Rx steps share; it has no
 * behaviour of its own.
 */
class BelbelioSponsoredProductOverviewInteractor @Inject constructor(
    val sponsoredProductService : SponsoredProductService,
    val sponsoredProductSettings : SponsoredProductSettings,
    val navigator: BelbelioOffersNavigator
) {}
