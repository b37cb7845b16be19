/*
 * Declares the AppsFlyer operations the tracking code calls: starting the SDK, refreshing the
 * Firebase push token, resolving a one-link deeplink through a callback, logging events, and
 * asking whether tracking is stopped.
 */
package ch.evtevex.common.tracking.model

import android.app.Activity
import android.app.Application
import android.net.Uri
import ch.evtevex.common.lib.bus.BringFirebaseTokenUpdatedEvent

interface AppsFlyerWrapper {
    fun initAndStartTracking(application: Application)

    fun updateFirebaseToken(event: BringFirebaseTokenUpdatedEvent)

    fun processOneLink(activity: Activity, onDeeplinkExtracted: (Uri?) -> Unit)

    fun trackEvent(application: Application?, uniqueEventName: String, event: String, appsFlyerEventValues: LinkedHashMap<String, Any>?)

    fun isTrackingStopped(): Boolean
}
