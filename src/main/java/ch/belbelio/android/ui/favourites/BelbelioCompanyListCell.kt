package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell

/**
 * Groups all company cells into one horizontal row with a fixed identifier.
 */
data class BelbelioCompanyListCell(
    val cells: MutableList<BelbelioCompanyCell>
) : BringBasicHorizontalListCell(
    identifier = "belbelioCompanyList",
    cells = cells,
    viewType = BelbelioFavouriteViewType.COMPANY
)
