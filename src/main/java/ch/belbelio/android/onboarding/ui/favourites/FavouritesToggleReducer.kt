/*
 * Applies one favourite toggle to the current list. The matching company cell is replaced by a
 * copy whose status follows the event, and header and other cells are kept as they are.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionViewState.SelectingFavouritesViewState
import ch.belbelio.android.ui.favourites.BelbelioCompanyCell
import ch.belbelio.android.ui.favourites.BelbelioCompanyFavouriteStatus
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.offers.ui.events.OffersEvent

class FavouritesToggleReducer(val toggleEvent: OffersEvent.CompanyFavourite) : BringMviReducer<BelbelioFavouritesSelectionViewState> {
	override fun reduce(previousState: BelbelioFavouritesSelectionViewState): BelbelioFavouritesSelectionViewState {
		return SelectingFavouritesViewState(
			previousState.cells.map {
				// Every cell with a matching identifier is updated, so duplicates all change; with
				// no match the cells are carried over unchanged, though the result is still a
				// selecting state.
				if (it is BelbelioCompanyCell && it.identifier == toggleEvent.companyIdentifier) {
					it.copy(favouriteStatus = if (toggleEvent.isAddFavouriteEvent) BelbelioCompanyFavouriteStatus.FAVOURITE else BelbelioCompanyFavouriteStatus.NON_FAVOURITE)
				} else {
					it
				}
			}
		)
	}
}
