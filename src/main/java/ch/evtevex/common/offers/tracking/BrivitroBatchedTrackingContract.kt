/*
 * Declares how a single tracking event is handed over for later batched sending, alongside the
 * inherited trigger.
 */
package ch.evtevex.common.offers.tracking

import ch.evtevex.common.offers.tracking.model.BrivitroTrackingData
import ch.evtevex.common.tracking.worker.BaseTrackingTrigger

interface BrivitroBatchedTrackingContract : BaseTrackingTrigger {
    fun track(data: BrivitroTrackingData)
}
