/*
 * Holds a recycler row that shows nothing: render ignores its cell and payloads, so the view only
 * takes up space.
 */
package ch.belbelio.android.base.viewholder

import android.os.Bundle
import android.view.View
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BelbelioSpacerViewHolder(view: View) : BringBaseViewHolder(view) {
	override fun render(cell: BringRecyclerViewCell, payloads: Bundle?) = Unit
}
