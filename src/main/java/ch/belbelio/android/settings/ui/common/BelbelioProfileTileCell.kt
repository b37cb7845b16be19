/*
 * Cell pairing one or two profile options for a tile row, using view type 2, where the second
 * option may be null.
 */
package ch.belbelio.android.settings.ui.common

import android.os.Bundle

import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioProfileTileCell(
    val firstSettings: BelbelioProfileOptions,
    val secondSettings: BelbelioProfileOptions?
) : BringRecyclerViewCell {
    override val viewType: Int = 2
    override fun getItemId(): Long = -1

    /**
     * Identity needs both options to be equal, so a tile with only a first option never matches
     * one that also has a second.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is BelbelioProfileTileCell && firstSettings == other.firstSettings && secondSettings == other.secondSettings

    /**
     * Content counts as equal for any tile cell.
     */
    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean = cell is BelbelioProfileTileCell

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null
}
