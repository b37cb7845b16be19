/*
 * Item decoration that puts a top and bottom gap around each list item, with optional separate
 * gaps for the first item's top and the last item's bottom.
 */
package ch.evtevex.bring.base.recyclerview.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceItemDecoration(
	val verticalSpaceTop: Int,
	val verticalSpaceBottom: Int,
	val firstItemTopSpace: Int,
	val lastItemBottomSpace: Int
) : RecyclerView.ItemDecoration() {

	val includedViewHolders: Set<Class<out RecyclerView.ViewHolder>> = emptySet()

	/**
	 * includedViewHolders is empty, so this is true and every view holder receives offsets.
	 */
	val matchesAllViewHolders: Boolean = includedViewHolders.isEmpty()

	// -1 means no special spacing for the first/last item
	val hasFirstTopSpaceSet = firstItemTopSpace != -1
	val hasLastBottomSpaceSet = lastItemBottomSpace != -1

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val viewHolder = parent.getChildViewHolder(view)

		if (!matchesAllViewHolders) {
			if (!includedViewHolders.contains(viewHolder::class.java)) {
				return
			}
		}

		// This is the position within the bound adapter. It is NO_POSITION (-1) when the holder is
		// not bound, and then it matches neither end.
		val itemPosition = viewHolder.bindingAdapterPosition

		if (hasFirstTopSpaceSet && itemPosition == 0) {
			outRect.top = firstItemTopSpace
		} else {
			outRect.top = verticalSpaceTop
		}

		// With state.itemCount at 5, the item at position 4 gets lastItemBottomSpace when that
		// value is not -1. Every other item gets verticalSpaceBottom.
		if (hasLastBottomSpaceSet && itemPosition == state.itemCount - 1) {
			outRect.bottom = lastItemBottomSpace
		} else {
			outRect.bottom = verticalSpaceBottom
		}
	}

}
