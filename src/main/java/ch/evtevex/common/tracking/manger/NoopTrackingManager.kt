/*
 * Implements TrackingManager as a singleton whose tracking calls all return Unit and do nothing.
 */
package ch.evtevex.common.tracking.manger

object NoopTrackingManager : TrackingManager {
    override fun triggerTracking() = Unit
    override fun enqueueSampleDBBringTracking(category: String, action: String, label: String, value: String) = Unit
}
