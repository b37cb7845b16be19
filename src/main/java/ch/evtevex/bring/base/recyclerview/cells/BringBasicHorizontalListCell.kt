package ch.evtevex.bring.base.recyclerview.cells

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

open class BringBasicHorizontalListCell(
    val identfier: String,
    items: ArrayList<BringRecyclerViewCell>,
    viewType: Enum<*>
) : BringRecyclerViewCell {

    val items: List<BringRecyclerViewCell> = items

    /**
     * Taken from the enum ordinal, so reordering the enum's constants changes this value.
     */
    final override val viewType: Int = viewType.ordinal

    final override fun areItemsTheSame(otherItem: BringRecyclerViewCell): Boolean {
        // Identity rests only on the identifier string, so two lists with the same identifier
        // match even if their items differ.
        return otherItem is BringBasicHorizontalListCell && identfier == otherItem.identfier
    }

    final override fun contentsTheSame(otherItem: BringRecyclerViewCell): Boolean {
        val otherList = (otherItem as? BringBasicHorizontalListCell)?.items
        // Order is ignored: [a, b] and [b, a] count as equal content because the sizes match and
        // each item is contained in the other list.
        return otherList != null && items.size == otherList.size && items.containsAll(otherList)
    }

    final override fun getChangePayload(pOtherItem: BringRecyclerViewCell): Bundle? {
        // Every change yields the same bundle with "changes" set to true, whatever the other cell
        // holds.
        return bundleOf("changes" to true)
    }

    final override fun getItemId(): Long =
        -1L
}
