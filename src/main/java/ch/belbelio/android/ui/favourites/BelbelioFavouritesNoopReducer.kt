package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Returns the state unchanged and only checks its type.
 */
object BelbelioFavouritesNoopReducer : BringMviReducer<BelbelioFavouritesViewState> {

  override fun reduce(previousState: BelbelioFavouritesViewState): BelbelioFavouritesViewState =
      previousState as BelbelioFavouritesViewState

}
