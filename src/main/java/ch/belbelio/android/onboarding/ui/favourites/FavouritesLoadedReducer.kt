package ch.belbelio.android.onboarding.ui.favourites

import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionViewState.SelectingFavouritesViewState
import ch.belbelio.android.ui.favourites.BelbelioCompanyCell
import ch.belbelio.android.ui.favourites.BelbelioCompanyFavouriteStatus
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.common.offers.model.OffersCompany

class FavouritesLoadedReducer(
	val favourites: List<OffersCompany>,
	val selectedFavourites: List<String>,
) : BringMviReducer<BelbelioFavouritesSelectionViewState> {
	/**
	 * Any state of another type throws ClassCastException. The previous cells are dropped and
	 * rebuilt from favourites.
	 */
	override fun reduce(previousState: BelbelioFavouritesSelectionViewState): BelbelioFavouritesSelectionViewState {
		// Company cells keep the order of favourites, and one header cell is placed before them.
		// A cell is FAVOURITE only when its identifier is in selectedFavourites.
		return SelectingFavouritesViewState(
			listOf(BringStaticCell(ViewType.HEADER.ordinal)) + favourites.map {
				BelbelioCompanyCell(
					identifier = it.identifier,
					title = it.title,
					providerId = it.providerId,
					favouriteStatus = if (selectedFavourites.contains(it.identifier)) BelbelioCompanyFavouriteStatus.FAVOURITE else BelbelioCompanyFavouriteStatus.NON_FAVOURITE,
					storeIdentifier = it.storeIdentifier,
					logoUrl = it.logo,
					viewType = ViewType.COMPANY.ordinal,
				)
			}
		)
	}
}
