package ch.belbelio.android.dagger

import ch.evtevex.common.offers.tracking.BrivitroBatchedTrackingContract
import ch.evtevex.common.offers.tracking.model.BrivitroTrackingData

/**
 * [BelbelioBrivitroImpressionTrackingContract] is an implementation of [BrivitroBatchedTrackingContract],
 * which does not do anything with the tracked items.
 */
class BelbelioBrivitroImpressionTrackingContract : BrivitroBatchedTrackingContract {

    /**
     * Each item is dropped on receipt, so nothing accumulates and triggerTracking has nothing to
     * flush.
     */
    override fun track(trackingData: BrivitroTrackingData) {}

    override fun triggerTracking() {}
}
