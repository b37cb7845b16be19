package ch.belbelio.android.base.viewholder

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder

/**
 * A row of a staggered grid that spans all its columns.
 */
abstract class StaggeredGridBaseViewHolder(view: View) : BringBaseViewHolder(view) {

	constructor(binding: ViewBinding) : this(binding.root)

	init {
		spanFullWidth(itemView)
	}
}

/**
 * The layout params come from the grid's layout manager when the view was inflated into it (or set
 * by hand); other params are left alone.
 */
internal fun spanFullWidth(view: View) {
	(view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
}
