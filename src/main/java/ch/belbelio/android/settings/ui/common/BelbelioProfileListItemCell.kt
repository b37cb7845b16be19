/*
 * List cell that carries one profile option, is identified by that option's value and uses view
 * type 0.
 */
package ch.belbelio.android.settings.ui.common

import ch.belbelio.android.settings.ui.model.BelbelioProfileOptions
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

import android.os.Bundle

data class BelbelioProfileListItemCell(
    val settings: BelbelioProfileOptions,
) : BringRecyclerViewCell {
    override val viewType: Int = 0
    override fun getItemId(): Long = -1

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is BelbelioProfileListItemCell && settings == other.settings

    /**
     * Content counts as equal for any other cell of this type, whatever option it holds.
     */
    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean = cell is BelbelioProfileListItemCell

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null
}
