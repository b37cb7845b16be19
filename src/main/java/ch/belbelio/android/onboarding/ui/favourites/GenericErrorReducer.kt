/*
 * Replaces any state with the generic error state, which carries no cells; the previous state is
 * ignored.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionViewState.GenericErrorViewState
import ch.evtevex.bring.base.mvi.BringMviReducer

object GenericErrorReducer : BringMviReducer<BelbelioFavouritesSelectionViewState> {
	override fun reduce(previousState: BelbelioFavouritesSelectionViewState): BelbelioFavouritesSelectionViewState {
		return GenericErrorViewState
	}
}
