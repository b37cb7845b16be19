/*
 * Returns a state copy in which each brochure cell whose brochure identifier matches has its
 * favourite-loading flag set to the given value, while all other cells and state fields stay as
 * they were.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.ui.BrochureCell

data class BelbelioOffersFavouriteLoadingReducer(
    private val brochureIdentifier: String,
    private val showLoadingIndicator: Boolean,
) : BelbelioOffersReducer {
    override fun reduce(previousState: BelbelioOffersViewState): BelbelioOffersViewState = previousState.copy(
        cells = previousState.cells.map { cell: BringRecyclerViewCell ->
            if (cell is BrochureCell && cell.brochure.identifier == brochureIdentifier) {
                cell.copy(showLoadingFavouriteStatus = showLoadingIndicator)
            } else {
                cell
            }
        },
    )
}
