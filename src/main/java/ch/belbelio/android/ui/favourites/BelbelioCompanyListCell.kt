/*
 * Wraps company cells into one horizontal list row of COMPANY view type, holding its own ArrayList
 * copy of cells.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell

data class BelbelioCompanyListCell(
    val cells: List<BelbelioCompanyCell>
) : BringBasicHorizontalListCell(
    identfier = "belbelioCompanyList",
    items = ArrayList(cells),
    viewType = BelbelioFavouriteViewType.COMPANY
)
