package ch.belbelio.android.onboarding.ui.favourites

import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionViewState.OfflineViewState
import ch.evtevex.bring.base.mvi.BringMviReducer

object InternetErrorReducer : BringMviReducer {
	/**
	 * Replaces any selection state with the offline state, which has no cells.
	 */
	override fun reduce(previousState: Any): Any {
		previousState as BelbelioFavouritesSelectionViewState
		return OfflineViewState
	}
}
