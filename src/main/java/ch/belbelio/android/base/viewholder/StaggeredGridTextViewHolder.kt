package ch.belbelio.android.base.viewholder

import android.view.View
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder

/**
 * A full-width title row showing its cell's text in textViewId.
 */
class StaggeredGridTextViewHolder(
	view: View,
	textViewId: Int,
) : BringTextViewHolder(view, textViewId, null, null) {

	init {
		spanFullWidth(itemView)
	}
}
