/*
 * View holder that, when given both a button id and a relay, makes each click on that button emit
 * true into the relay. If the layout lacks that button, nothing is wired.
 */
package ch.evtevex.bring.base.recyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

open class BringSimpleStateViewHolder(
	view: View,
	actionButtonViewId: Int?,
	actionButtonClickRelay: PublishRelay<Boolean>?
) : RecyclerView.ViewHolder(view) {

	init {
		if (actionButtonViewId != null && actionButtonClickRelay != null) {
			view.findViewById<View>(actionButtonViewId)?.clicks()?.map { true }?.subscribe(actionButtonClickRelay)
		}
	}

}
