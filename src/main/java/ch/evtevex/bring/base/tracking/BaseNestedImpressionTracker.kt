/*
 * Follows the same flow as the list tracker, but for a nested list's children. It adds itself as a
 * listener at construction and turns visible and invisible child views into cells through the
 * child position maps before calling onCellVisibilityChanged. Unlike that tracker, its tracking
 * context string is fixed instead of passed in, and its minimum visible percentage is 1 instead of
 * 10.
 */
package ch.evtevex.bring.base.tracking

import android.view.View
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

abstract class BaseNestedImpressionTracker(
    val visibilityTracker: RecyclerViewViewVisibilityTracker,
) : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {

    val impressionTrackingContext = "BelbelioHeroBannerImpression"

    val minVisiblePercentageViewed = 1

    val childPositionToViewMap = HashMap<Int, View>()
    val childPositionToRecyclerViewCell = HashMap<Int, BringRecyclerViewCell>()

    init {
        visibilityTracker.visibilityTrackerListener.add(this)
    }

    final override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
        // A view missing from childPositionToViewMap, or whose position lacks a cell, is left out
        // of the lists.
        val visibleViewCellList = visibleViews.mapNotNull { getKey(it, childPositionToViewMap) }
            .mapNotNull { childPositionToRecyclerViewCell[it] }
            .toList()

        val invisibleViewCellList = invisibleViews.mapNotNull { getKey(it, childPositionToViewMap) }
            .mapNotNull { childPositionToRecyclerViewCell[it] }
            .toList()

        onCellVisibilityChanged(visibleViewCellList, invisibleViewCellList)
    }

    abstract fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>)

    companion object {
        // Reverse lookup: the first key whose value is the given view
        @JvmStatic
        fun <K> getKey(view: View, map: Map<K, *>): K? {
            // HashMap iteration order decides which key is returned when a view appears under more
            // than one position.
            return map.entries.firstOrNull { it.value == view }?.key
        }
    }

}
