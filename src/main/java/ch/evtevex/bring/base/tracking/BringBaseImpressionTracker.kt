package ch.evtevex.bring.base.tracking

import android.view.View
import ch.belbelio.android.notifications.tracking.BelbelioNotificationImpressionTracker
import ch.belbelio.android.notifications.ui.BelbelioNotificationCell
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import java.util.WeakHashMap

/**
 * Class for tracking
 * So you know which offers, notifications, [BringRecyclerViewCell]'s etc really were visible to a user and which not.
 *
 * @param visibilityTracker observes if list elements are visible in the view
 * or revert back to invisibility
 */
abstract class BringBaseImpressionTracker(
    val visibilityTracker: RecyclerViewViewVisibilityTracker) : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {

    // the recyclerView will be tracked in this context of tracking
    val impressionTrackingContext: String = "BelbelioNotificationsImpression"

    // in this context an impression is tracked if any part of the corresponding item is in the view
    val minVisiblePercentageViewed: Int = 1

    /**
     * Weak keys let recycled or detached views drop out without an explicit remove.
     */
    val viewPositionMap = WeakHashMap<View, Int>()
    var bringViewCells: List<BringRecyclerViewCell> = listOf()

    init {
        // Registration happens at construction, so callbacks can arrive as soon as tracking
        // starts.
        visibilityTracker.visibilityTrackerListener.add(this)
    }

    final override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
        // Views with no recorded position, or a position past the end of bringViewCells, are
        // dropped; position 5 with 3 cells yields nothing.
        val visibleCells = visibleViews
            .mapNotNull { viewPositionMap[it] }
            .mapNotNull { bringViewCells.getOrNull(it) }
            .toList()
        val invisibleCells = invisibleViews
            .mapNotNull { viewPositionMap[it] }
            .mapNotNull { bringViewCells.getOrNull(it) }
            .toList()
        trackVisibleAndInvisibleCells(visibleCells, invisibleCells)
    }

    private fun trackVisibleAndInvisibleCells(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>) {
        // Every concrete subclass must be a BelbelioNotificationImpressionTracker, or this cast
        // throws ClassCastException on the first visibility change.
        val tracker = this as BelbelioNotificationImpressionTracker
        // only visible notification cells with a campaign are tracked as impressions
        for (cell in visibleCells) {
            if (cell is BelbelioNotificationCell) {
                val campaign = cell.campaign
                val adTracker = tracker.trackingManager.adTracker
                if (campaign != null) {
                    adTracker.trackNotification("ImpressionNotificationNotificationTab", campaign)
                }
            }
        }
    }
}
