/*
 * Adds the tracking manager to the base impression tracker, which works from the given
 * RecyclerView visibility tracker.
 */
package ch.belbelio.android.notifications.tracking

import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.bring.base.tracking.BringBaseImpressionTracker
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker

internal class BelbelioNotificationImpressionTracker(
    val trackingManager: BelbelioTrackingManager,
    tracker: RecyclerViewViewVisibilityTracker
) : BringBaseImpressionTracker(tracker)
