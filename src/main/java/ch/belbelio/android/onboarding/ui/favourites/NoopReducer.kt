/*
 * Returns the previous state as is, so applying it leaves the screen unchanged.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer

object NoopReducer : BringMviReducer<BelbelioFavouritesSelectionViewState> {
	override fun reduce(previousState: BelbelioFavouritesSelectionViewState): BelbelioFavouritesSelectionViewState {
		return previousState
	}
}
