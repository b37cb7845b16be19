/*
 * Sets each brochure cell's read flag from whether its brochure identifier appears in the given
 * set, and passes other cells through as they are.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.ui.BrochureCell

data class BelbelioUpdateBrochureReadStatus(val readBrochuresList: Set<String>) : BringMviReducer<BelbelioFavouritesViewState> {
    override fun reduce(previousState: BelbelioFavouritesViewState): BelbelioFavouritesViewState {
        return previousState.copy(
            cells = previousState.cells.map { recyclerViewCell ->
                if (recyclerViewCell is BrochureCell) {
                    // The read flag is overwritten both ways, so a brochure absent from the set
                    // becomes unread. For example, an empty set clears every read flag.
                    recyclerViewCell.copy(
                        read = readBrochuresList.contains(recyclerViewCell.brochure.identifier)
                    )
                } else {
                    recyclerViewCell
                }
            }
        )
    }
}
