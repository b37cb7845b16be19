/*
 * Cell holding a label text, a value text and a copy flag, using view type 1.
 */
package ch.belbelio.android.settings.ui.common

import android.os.Bundle

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioProfileListItemWithTextsCell(
    val optionName: SafeText,
    val optionValue: SafeText,
    val enableCopy: Boolean
) : BringRecyclerViewCell {
    override val viewType: Int = 1
    override fun getItemId(): Long = -1

    /**
     * Rows are matched by label alone. For example, the same label with a new value counts as the
     * same row with changed content.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is BelbelioProfileListItemWithTextsCell && optionName == other.optionName

    /**
     * Content equality compares the value and the copy flag, but not the label, which is already
     * the identity.
     */
    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean =
        cell is BelbelioProfileListItemWithTextsCell &&
            optionValue == cell.optionValue &&
            enableCopy == cell.enableCopy

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null
}
