/*
 * A static cell for the EMPTY view type; INSTANCE lets one shared cell be reused.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

class BelbelioOffersEmptyCell(viewType: Enum<*>) : BringStaticCell(viewType) {
    companion object {
        val INSTANCE = BelbelioOffersEmptyCell(BelbelioOffersViewType.EMPTY)
    }
}
