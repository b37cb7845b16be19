/*
 * Forwards deeplink processing and event tracking to an AppsFlyerWrapper and refuses events while
 * tracking is stopped.
 */
package ch.belbelio.android.tracking.tracker

import android.app.Activity
import android.app.Application
import ch.evtevex.common.deeplink.DeeplinkOnCreateCallback
import ch.evtevex.common.tracking.model.AppsFlyerWrapper
import ch.evtevex.common.tracking.tracker.AppsFlyerTracker
import timber.log.Timber

class BelbelioAppsFlyerTracker(val appsFlyerWrapper: AppsFlyerWrapper) : AppsFlyerTracker {

    /**
     * Must be set before trackEvent can send anything; while it is null, events are dropped
     * without any log.
     */
    var application: Application? = null

    override fun processOneLink(activity: Activity, listener: DeeplinkOnCreateCallback) {
        appsFlyerWrapper.processOneLink(activity, listener)
    }

    override fun trackEvent(eventValues: LinkedHashMap<String, Any>?, uniqueEventName: String, appsFlyerEventName: String) {
        // Checked before the application, so a stopped tracker logs a warning even when no
        // application is set.
        if (appsFlyerWrapper.isTrackingStopped()) {
            Timber.w("cannot track event: AppsFlyer tracking is stopped")
            return
        }

        application?.let { appsFlyerWrapper.trackEvent(it, uniqueEventName, appsFlyerEventName, eventValues) }
    }
}
