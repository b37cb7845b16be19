/*
 * Bundles the ad tracker and the notification tracker into one injected object, with a single
 * instance per Dagger graph.
 */
package ch.belbelio.android.notifications.tracking

import ch.belbelio.android.tracking.tracker.BelbelioAdTracker
import ch.belbelio.android.tracking.tracker.BelbelioNotificationTrackingTracker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BelbelioNotificationTrackingManager @Inject constructor(
    val adTracker: BelbelioAdTracker,
    val notificationTracker: BelbelioNotificationTrackingTracker
)
