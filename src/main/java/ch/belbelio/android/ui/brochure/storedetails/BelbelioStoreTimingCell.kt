/*
 * Describes one weekday row of the opening hours list, view type 4, with the day label, its hours
 * text and whether it matches the current weekday.
 */
package ch.belbelio.android.ui.brochure.storedetails

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

internal data class BelbelioStoreTimingCell(
    val weekday: String,
    val timing: String,
    val matchesCurrentWeekday: Boolean
) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 4

    override fun getItemId(): Long = -1L

    /**
     * All timing cells count as the same item, so whether a row rebinds depends only on
     * contentsTheSame.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BelbelioStoreTimingCell
    }

    /**
     * Compares every field, so a change to the day, the hours or the highlight flag causes a
     * rebind.
     */
    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
        return cell is BelbelioStoreTimingCell &&
            weekday == cell.weekday &&
            timing == cell.timing &&
            matchesCurrentWeekday == cell.matchesCurrentWeekday
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        return null
    }
}
