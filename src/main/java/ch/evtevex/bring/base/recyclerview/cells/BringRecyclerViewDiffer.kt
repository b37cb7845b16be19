/*
 * Adapts two cell lists to DiffUtil by asking the old cell to compare itself with the new one at
 * the given positions. It also forwards the old cell's change payload.
 */
package ch.evtevex.bring.base.recyclerview.cells

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringRecyclerViewDiffer(val oldCells: List<BringRecyclerViewCell>, val newCells: List<BringRecyclerViewCell>) : DiffUtil.Callback() {

	override fun getOldListSize(): Int {
		return oldCells.size
	}

	override fun getNewListSize(): Int {
		return newCells.size
	}

	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val oldItem = oldCells[oldItemPosition]
		val newItem = newCells[newItemPosition]
		// The view type is checked first, so cells of different types never match, even ones like
		// BringBasicBooleanCell that accept any cell.
		return (oldItem.viewType == newItem.viewType) && oldItem.contentsTheSame(newItem)
	}


	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val oldItem = oldCells[oldItemPosition]
		val newItem = newCells[newItemPosition]
		return (oldItem.viewType == newItem.viewType) && oldItem.areItemsTheSame(newItem)
	}

	override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Bundle? {
		val oldItem = oldCells[oldItemPosition]
		val newItem = newCells[newItemPosition]
		return oldItem.getChangePayload(newItem)
	}
}
