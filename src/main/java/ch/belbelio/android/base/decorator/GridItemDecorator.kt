/*
 * Item decoration for a staggered-grid RecyclerView that sets item offsets by view holder class.
 * Grid cells get spaceBetweenItems on all sides, but the first and last columns get startEndMargin
 * on their outer edge. For example, with 3 columns, a space of 8 and a margin of 16, span 0 gets
 * left 16 and right 8, span 1 gets 8 on both sides, and span 2 gets left 8 and right 16. Other
 * holders get only side margins.
 */
package ch.belbelio.android.base.decorator

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridItemDecorator(val columnCount: Int, val spaceBetweenItems: Int, val startEndMargin: Int, val itemViewHolders: Set<Class<out RecyclerView.ViewHolder>>, val viewHoldersWithoutMargin: Set<Class<out RecyclerView.ViewHolder>>) : RecyclerView.ItemDecoration() {

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        // Uses an exact class match, so subclasses of a listed holder do not count.
        if (itemViewHolders.contains(holder.javaClass)) {
            val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            // Falls back to -1 when the layout params are not staggered-grid params, and then no
            // offsets are set.
            val spanIndex = lp?.spanIndex ?: -1
            if (spanIndex != -1) {
                val left: Int
                val right: Int
                // With a single column, span 0 takes this branch, so the right edge gets
                // spaceBetweenItems, not startEndMargin.
                if (spanIndex == 0) {
                    left = startEndMargin
                    right = spaceBetweenItems
                } else if (spanIndex == columnCount - 1) {
                    left = spaceBetweenItems
                    right = startEndMargin
                } else {
                    left = spaceBetweenItems
                    right = spaceBetweenItems
                }

                val top = spaceBetweenItems
                val bottom = spaceBetweenItems

                outRect.set(left, top, right, bottom)
            }
        } else if (!viewHoldersWithoutMargin.contains(holder.javaClass)) {
            // Holders that are not grid cells get horizontal margins only, and those listed in
            // viewHoldersWithoutMargin get no offset at all.
            outRect.set(startEndMargin, 0, startEndMargin, 0)
        }
    }
}
