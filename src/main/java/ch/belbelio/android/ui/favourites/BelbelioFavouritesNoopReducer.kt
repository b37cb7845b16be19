/*
 * Leaves the favourites view state untouched, returning the same instance it receives.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Returns the state unchanged.
 */
object BelbelioFavouritesNoopReducer : BringMviReducer<BelbelioFavouritesViewState> {

  override fun reduce(previousState: BelbelioFavouritesViewState): BelbelioFavouritesViewState =
      previousState

}
