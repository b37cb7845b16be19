/*
 * Base for list impression tracking. It registers itself with a RecyclerViewViewVisibilityTracker
 * on construction. On each visibility callback it maps the reported views back to positions, then
 * to cells, and hands both cell lists to the subclass. A view's change is reported only if both
 * maps hold an entry for its position.
 */
package ch.evtevex.bring.base.tracking

import android.view.View
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

abstract class BaseImpressionTracker(
    val visibilityTracker: RecyclerViewViewVisibilityTracker,
    val impressionTrackingContext: String,
) : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {

    val minVisiblePercentageViewed = 10

    val positionViewMap = HashMap<Int, View>()
    val positionRecyclerViewCell = HashMap<Int, BringRecyclerViewCell>()

    init {
        visibilityTracker.visibilityTrackerListener.add(this)
    }

    final override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
        // Views absent from positionViewMap, or whose position has no cell, are dropped, so the
        // lists can be shorter than the inputs.
        val visibleViewCellList = visibleViews.mapNotNull { getKey(it, positionViewMap) }
            .mapNotNull { positionRecyclerViewCell[it] }
            .toList()
        val invisibleViewCellList = invisibleViews.mapNotNull { getKey(it, positionViewMap) }
            .mapNotNull { positionRecyclerViewCell[it] }
            .toList()
        onCellVisibilityChanged(visibleViewCellList, invisibleViewCellList)
    }

    abstract fun onCellVisibilityChanged(visibleCells: List<BringRecyclerViewCell>, invisibleCells: List<BringRecyclerViewCell>)

    companion object {
        // Reverse lookup: the first key whose value is the given view
        @JvmStatic
        fun <K> getKey(view: View, map: Map<K, *>): K? {
            // This scans all entries linearly. If one view is stored under two keys, it returns
            // whichever key the HashMap iterates first.
            return map.entries.firstOrNull { it.value == view }?.key
        }
    }
}
