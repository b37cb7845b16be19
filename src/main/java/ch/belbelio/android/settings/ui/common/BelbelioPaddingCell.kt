/*
 * Boolean cell whose view type comes from the given enum constant's ordinal.
 */
package ch.belbelio.android.settings.ui.common

import ch.evtevex.bring.base.recyclerview.cells.BringBasicBooleanCell

data class BelbelioPaddingCell(val enum: Enum<*>) : BringBasicBooleanCell() {
    override val viewType: Int = enum.ordinal
}
