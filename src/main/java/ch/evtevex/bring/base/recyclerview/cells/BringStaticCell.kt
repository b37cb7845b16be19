/*
 * Cell for fixed content: any two static cells count as the same item with equal content. Only the
 * differ's view type check tells them apart, and no payload is produced.
 */
package ch.evtevex.bring.base.recyclerview.cells

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

open class BringStaticCell(viewType: Int) : BringRecyclerViewCell {

	/**
	 * Enum constants are turned into their ordinal, so their declaration order decides the view
	 * type.
	 */
	constructor(viewType: Enum<*>) : this(viewType.ordinal)

	final override val viewType = viewType

	final override fun areItemsTheSame(pOtherItem: BringRecyclerViewCell): Boolean {
		return pOtherItem is BringStaticCell
	}

	final override fun contentsTheSame(pOtherItem: BringRecyclerViewCell): Boolean {
		return pOtherItem is BringStaticCell
	}

	final override fun getChangePayload(pOtherItem: BringRecyclerViewCell): Bundle? {
		return null
	}

	final override fun getItemId(): Long =
		-1L
}
