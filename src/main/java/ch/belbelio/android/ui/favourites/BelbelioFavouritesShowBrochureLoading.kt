/*
 * Flags the brochure cells whose brochure identifier matches as loading their favourite status,
 * and leaves all other cells unchanged.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.ui.BrochureCell

data class BelbelioFavouritesShowBrochureLoading(val brochureIdentifier: String) :
    BringMviReducer<BelbelioFavouritesViewState> {
    override fun reduce(previousState: BelbelioFavouritesViewState): BelbelioFavouritesViewState {
        // Maps over every cell, so the cell order and count stay the same. Each cell sharing the
        // identifier gets the flag.
        return previousState.copy(cells = previousState.cells.map { recyclerViewCell ->
            if (recyclerViewCell is BrochureCell && recyclerViewCell.brochure.identifier == brochureIdentifier) {
                return@map recyclerViewCell.copy(showLoadingFavouriteStatus = true)
            }
            return@map recyclerViewCell
        })
    }
}
