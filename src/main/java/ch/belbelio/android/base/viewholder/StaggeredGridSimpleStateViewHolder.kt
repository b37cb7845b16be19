package ch.belbelio.android.base.viewholder

import android.view.View
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import com.jakewharton.rxrelay3.PublishRelay

/**
 * A full-width state row (loading, empty, offline, error); a click on actionResId emits true to
 * clicks.
 */
class StaggeredGridSimpleStateViewHolder(
	view: View,
	actionResId: Int? = null,
	clicks: PublishRelay<Boolean>? = null,
) : BringSimpleStateViewHolder(view, actionResId, clicks) {

	init {
		spanFullWidth(itemView)
	}
}
