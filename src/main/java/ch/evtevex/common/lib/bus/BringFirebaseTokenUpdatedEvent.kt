/*
 * Carries a possibly null new token as an immutable data class event.
 */
package ch.evtevex.common.lib.bus

data class BringFirebaseTokenUpdatedEvent(val newToken: String?)
