/*
 * Declares two tracking operations: sending a named event with optional attributes, and handling a
 * one-link deep link for an activity.
 */
package ch.evtevex.common.tracking.tracker

import android.app.Activity
import ch.evtevex.common.deeplink.DeeplinkOnCreateCallback

interface AppsFlyerTracker {
	fun trackEvent(map: LinkedHashMap<String, Any>?, eventName: String, eventIdentifier: String)
	fun processOneLink(activity: Activity, listener: DeeplinkOnCreateCallback)
}
