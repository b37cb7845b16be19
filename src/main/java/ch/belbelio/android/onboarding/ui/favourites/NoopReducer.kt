package ch.belbelio.android.onboarding.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer

object NoopReducer : BringMviReducer {
	/**
	 * Returns the same instance, so nothing changes.
	 */
	override fun reduce(previousState: Any): Any {
		previousState as BelbelioFavouritesSelectionViewState
		return previousState
	}
}
