/*
 * Binds text-type cells to one TextView. render checks the cell kind, resolves its text, and
 * either shows the text or hides the view with GONE. Like the simple state holder, it forwards
 * clicks on an optional action button to a relay as true.
 */
package ch.evtevex.bring.base.recyclerview.viewholders

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.SafeTextCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import timber.log.Timber

open class BringTextViewHolder(
	view: View,
	textViewId: Int,
	actionButtonViewId: Int?,
	actionButtonClickRelay: PublishRelay<Boolean>?
) : BringBaseViewHolder(view) {

	/**
	 * This is null when the layout has no view with textViewId, and render then changes nothing
	 * for any cell.
	 */
	val textView: TextView? = view.findViewById(textViewId)

	init {
		if (actionButtonViewId != null && actionButtonClickRelay != null) {
			view.findViewById<View>(actionButtonViewId)?.clicks()?.map { true }?.subscribe(actionButtonClickRelay)
		}
	}

	override fun render(cell: BringRecyclerViewCell, payload: Bundle?) {
		if (cell is TextResourceCell) {
			textView?.let {
				val textResourceId: Int? = cell.text
				// A resource id of 0 means no text, so the view is hidden instead of set.
				if (textResourceId != null && textResourceId != 0) {
					it.setText(textResourceId)
					it.visibility = View.VISIBLE
				} else {
					it.visibility = View.GONE
				}
			}
		} else if (cell is TextCell) {
			textView?.let {
				val title: String? = cell.title
				// Blank titles such as "  " also hide the view.
				if (!title.isNullOrBlank()) {
					it.text = title
					it.visibility = View.VISIBLE
				} else {
					it.visibility = View.GONE
				}
			}
		} else if (cell is SafeTextCell) {
			textView?.let {
				// The text is resolved through getString with the holder's context before the
				// blank check.
				val text: String? = cell.text.getString(context)
				if (!text.isNullOrBlank()) {
					it.text = text
					it.visibility = View.VISIBLE
				} else {
					it.visibility = View.GONE
				}
			}
		} else {
			// Unknown cell types leave the view as it was and only log a warning.
			Timber.w("don't know how to render $cell ")
		}
	}

}
