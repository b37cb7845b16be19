/*
 * A no-op function object that accepts an event name and discards it.
 */
package ch.evtevex.common.tracking.service

object TrackEventNameCallback : (String) -> Unit {
	override fun invoke(eventName: String) {
	}
}
