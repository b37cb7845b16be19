package ch.belbelio.android.ui.brochure.storedetails

import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.offers.manager.OffersManager
import javax.inject.Inject

/**
 * Groups the tracking, navigation and offers dependencies that the store-details mappers share.
 */
class BelbelioStoreDetailsInteractor @Inject constructor(
    val belbelioTrackingManager: BelbelioTrackingManager,
    val navigator: BelbelioOffersNavigator,
    val offersManager: OffersManager,
)
