package ch.evtevex.common.tracking.worker

/**
 * Sends the queued tracking events; the tracking workers call it.
 */
interface BaseTrackingTrigger {
    fun triggerTracking()
}
