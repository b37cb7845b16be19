package ch.belbelio.android.base.decorator

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * @param includedViewHolders to apply the space to only a specific ViewHolder-type
 * @param firstItemStartSpace adds space to the view at the start on position 0
 * @param lastItemEndSpace space at the end of the last view item
 * @param spaceStart spacing to all views that pass the given includedViewHolders
 */
class HorizontalSpaceItemDecorator(val spaceStart: Int, val firstItemStartSpace: Int, val lastItemEndSpace: Int, val includedViewHolders: Set<Class<out RecyclerView.ViewHolder>>) : RecyclerView.ItemDecoration() {

    val matchAllViewHolders: Boolean
    val spaceEnd = 0

    init {
        // An empty set applies the spacing to every holder type.
        matchAllViewHolders = includedViewHolders.isEmpty()
    }

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        if (matchAllViewHolders || includedViewHolders.contains(holder.javaClass)) {
            // NO_POSITION (-1) matches neither the first nor the last item, so the default spacing
            // is used.
            val position = holder.bindingAdapterPosition
            val itemCount = parent.adapter!!.itemCount
            // -1 disables the special case. For example, with firstItemStartSpace 24 and
            // spaceStart 8, item 0 gets 24 on the left and every other item gets 8.
            if (firstItemStartSpace != -1 && position == 0) {
                outRect.left = firstItemStartSpace
            } else {
                outRect.left = spaceStart
            }
            if (lastItemEndSpace != -1 && position == itemCount - 1) {
                outRect.right = lastItemEndSpace
            } else {
                // spaceEnd is always 0, so only the last item gets right spacing.
                outRect.right = spaceEnd
            }
        }
    }
}
