/*
 * Contract for adding sample tracking events, built on the trigger contract.
 */
package ch.evtevex.common.tracking.manger

import ch.evtevex.common.tracking.worker.BaseTrackingTrigger

interface TrackingManager : BaseTrackingTrigger {

    fun enqueueSampleDBBringTracking(category: String, action: String, label: String, value: String)
}
