/*
 * Singleton that holds an injected app-tracking tracker and preference helper, with an empty class
 * body.
 */
package ch.belbelio.android.location.tracking

import ch.belbelio.android.tracking.tracker.BelbelioAppTrackingTracker
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.Hours

@Singleton
class BelbelioLocationTrackingManager @Inject internal constructor(
    private val behaviourTracker: BelbelioAppTrackingTracker,
    private val preferences: PreferenceHelper
) {

}

/**
 * A 24-hour span as a Joda Hours value, private to this file.
 */
private val LOCATION_PERMISSION_TRACKING_THRESHOLD = Hours.hours(24)
