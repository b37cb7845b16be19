/*
 * Describes the opening-status list cell, view type 1, which carries whether the store is open,
 * which arrow to show and the closing time text.
 */
package ch.belbelio.android.ui.brochure.storedetails

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

internal data class BelbelioStoreOpenCell(
    val isStoreOpen: Boolean,
    val showDownArrow: Boolean,
    val openUntil: String
) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 1

    override fun getItemId(): Long = -1L

    /**
     * Any two open cells count as the same item, and contentsTheSame then decides whether to
     * rebind by comparing all three fields.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BelbelioStoreOpenCell
    }

    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
        return cell is BelbelioStoreOpenCell && isStoreOpen == cell.isStoreOpen &&
            showDownArrow == cell.showDownArrow &&
            openUntil == cell.openUntil
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        return null
    }
}
