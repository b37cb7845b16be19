/*
 * Data-class cell carrying a view type and an Android string resource id, both defaulting to 0.
 */
package ch.evtevex.bring.base.recyclerview.cells

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class TextResourceCell constructor(
	override val viewType: Int = 0,
	val text: Int = 0
) : BringRecyclerViewCell {

	/**
	 * Every instance shares id 0.
	 */
	override fun getItemId() = 0L

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is TextResourceCell
	}

	/**
	 * Uses data-class equality, so contents differ when either viewType or text differs.
	 */
	override fun contentsTheSame(cell: BringRecyclerViewCell) = this == cell

	override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null

}
