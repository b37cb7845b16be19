/*
 * Dispatches user-behaviour events configured in the USER_BEHAVIOUR_TRACKING category of the
 * tracking store. trackEvent performs the lookup and the dispatch. The other methods only wrap a
 * location, notification id or brochure id into placeholder replacements and delegate to it.
 */
package ch.belbelio.android.tracking.tracker

import ch.belbelio.android.lib.preferences.BelbelioTrackingSettings
import ch.belbelio.android.tracking.replacement.BelbelioTrackingReplacement
import ch.belbelio.android.tracking.store.BelbelioTrackingStore
import ch.belbelio.android.tracking.store.BelbelioTrackingStoreManager
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import javax.inject.Inject
import org.joda.time.Hours

class BelbelioAppTrackingTracker @Inject constructor(val trackingDispatcher: TrackingDispatcher,
                                                     val trackingStoreManager: BelbelioTrackingStoreManager,
                                                     val belbelioTrackingSettings: BelbelioTrackingSettings) {

    /**
     * Defaults to an empty replacement set, for events whose tracking needs no placeholders. The
     * store is read on every call, so changes to the stored configuration apply to the next event.
     * An unknown event is ignored.
     */
    fun trackEvent(event: String, placeholders: TrackingPlaceholderReplacements = TrackingPlaceholderReplacements(emptyMap())) {
        val trackingConfigMap = trackingStoreManager.trackingStore
                .getTrackingConfig(BelbelioTrackingStore.TrackingCategory.USER_BEHAVIOUR_TRACKING)
                .toTrackingConfigurationsMap()

        trackingConfigMap[event]?.run {
            trackingDispatcher.handleTracking(this, placeholders)
        }
    }

    fun trackLocation(event: String, locationLatitude: Double, locationLongitude: Double) {
        // Coordinates become strings through Double.toString, for example 47.5 becomes "47.5".
        // Very small magnitudes switch to exponent form, so 0.0001 becomes "1.0E-4".
        val trackingReplacement = BelbelioTrackingReplacement(locationLatitude = locationLatitude.toString(), locationLongitude = locationLongitude.toString())
        trackEvent(event, trackingReplacement.toTrackingReplacements())
    }

    fun trackNotificationId(event: String, notificationId: String?) {
        val trackingReplacement = BelbelioTrackingReplacement(notificationId = notificationId)
        trackEvent(event, trackingReplacement.toTrackingReplacements())
    }

    fun trackBrochureId(event: String, brochureId: String?) {
        val trackingReplacement = BelbelioTrackingReplacement(brochureId = brochureId)
        trackEvent(event, trackingReplacement.toTrackingReplacements())
    }

    companion object {
        val SECONDS_IN_A_DAY: Long = Hours.hours(24).toStandardSeconds().seconds.toLong()
    }
}
