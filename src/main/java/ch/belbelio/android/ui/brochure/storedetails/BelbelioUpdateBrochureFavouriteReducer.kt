/*
 * A reducer that sets the favourite loading flag on brochure cells whose brochure identifier
 * matches. It only changes the store details state, and any other state is returned unchanged.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.offers.ui.BrochureCell

internal data class BelbelioUpdateBrochureFavouriteReducer(
    val brochureIdentifier: String,
    val showLoadingIndicator: Boolean
) : BringMviReducer<BelbelioStoreDetailsViewState> {

    override fun reduce(previousState: BelbelioStoreDetailsViewState): BelbelioStoreDetailsViewState {
        return if (previousState is BelbelioStoreDetailsViewState.StoreDetails) {
            previousState.copy(
                cells = previousState.cells.map { cell ->
                    if (cell is BrochureCell && cell.brochure.identifier == brochureIdentifier) {
                        cell.copy(showLoadingFavouriteStatus = showLoadingIndicator)
                    } else cell
                }
            )
        } else previousState
    }
}
