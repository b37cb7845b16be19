/*
 * Marks one brochure as added to or removed from favourites in the view state.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.offers.ui.BrochureCell

data class BelbelioFavouritesBrochureToggleFavouriteReducer(
    val brochureIdentifier: String,
    val isAddedToFavourite: Boolean
) : BringMviReducer<BelbelioFavouritesViewState> {
    override fun reduce(previousState: BelbelioFavouritesViewState): BelbelioFavouritesViewState {
        return previousState.copy(
            cells = previousState.cells.map { currentCell ->
                if (currentCell is BrochureCell && currentCell.brochure.identifier == brochureIdentifier) {
                    currentCell.copy(
                        brochure = currentCell.brochure,
                        favourite = isAddedToFavourite,
                    )
                } else {
                    currentCell
                }
            }
        )
    }
}
