/*
 * Describes a list cell that carries optional coordinates, with view type 3 and a fixed item id of
 * -1.
 */
package ch.belbelio.android.ui.brochure.storedetails

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

internal data class BelbelioStoreMapCell(
    val latitude: Double?,
    val longitude: Double?
) : BringRecyclerViewCell {

    override val viewType: Int
        get() = 3

    override fun getItemId(): Long = -1L

    /**
     * Any two map cells count as the same item, whatever their coordinates.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BelbelioStoreMapCell
    }

    /**
     * Content equality ignores latitude and longitude, so any map cell matches any other.
     */
    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
        return cell is BelbelioStoreMapCell
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        return null
    }
}
