package ch.belbelio.android.ui.brochure.viewer

import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.offers.manager.OffersManager

import javax.inject.Inject

/**
 * Holds the dependencies shared by the viewer's mapper and consumer classes below.
 */
class BelbelioBrochureViewerInteractor @Inject constructor(
   val trackingManager: BelbelioTrackingManager,
   val navigator: BelbelioOffersNavigator,
   val offersManager: OffersManager,
)
