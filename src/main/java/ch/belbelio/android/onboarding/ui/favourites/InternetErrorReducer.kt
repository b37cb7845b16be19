/*
 * Replaces any state with the offline state, which carries no cells, whatever was shown before.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionViewState.OfflineViewState
import ch.evtevex.bring.base.mvi.BringMviReducer

object InternetErrorReducer : BringMviReducer<BelbelioFavouritesSelectionViewState> {
	override fun reduce(previousState: BelbelioFavouritesSelectionViewState): BelbelioFavouritesSelectionViewState {
		return OfflineViewState
	}
}
