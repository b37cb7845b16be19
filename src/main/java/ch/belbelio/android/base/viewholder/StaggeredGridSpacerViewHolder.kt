/*
 * Supplies an empty staggered-grid recycler row, built on a fresh FrameLayout, whose only effect
 * is vertical space.
 */
package ch.belbelio.android.base.viewholder

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class StaggeredGridSpacerViewHolder(parent: RecyclerView, space: Int) : StaggeredGridBaseViewHolder(
	FrameLayout(parent.context).apply {
		layoutParams = StaggeredGridLayoutManager.LayoutParams(
			StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT,
			StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
		)
	}
) {
	init {
		// The space is split between top and bottom padding; integer division drops an odd
		// remainder, so 9 yields 4 and 4.
		itemView.setPadding(0, space / 2, 0, space / 2)
	}

	override fun render(cell: BringRecyclerViewCell, payloads: Bundle?) = Unit
}
