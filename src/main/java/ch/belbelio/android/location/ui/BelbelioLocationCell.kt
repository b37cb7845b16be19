/*
 * Describes one location row for the list diff: the location to show and whether its end icon is
 * visible.
 */
package ch.belbelio.android.location.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import ch.belbelio.android.location.model.BelbelioOffersLocation
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BelbelioLocationCell(val offersLocation: BelbelioOffersLocation, val endIconVisible: Boolean) : BringRecyclerViewCell {
    override val viewType: Int
        get() = BelbelioLocationViewType.LOCATION_CELL.ordinal

    /**
     * Identity needs both the location and the icon flag to match. The same location shown once in
     * history (true) and once as current (false) counts as two distinct items.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BelbelioLocationCell && other.offersLocation == offersLocation && other.endIconVisible == endIconVisible
    }

    /**
     * Any other BelbelioLocationCell counts as equal content, so matching items never trigger a
     * rebind.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BelbelioLocationCell
    }

    override fun getItemId(): Long {
        return RecyclerView.NO_ID
    }

    /**
     * No partial-update payload is offered, so changed rows are rebound in full.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        return null
    }
}
