package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Returns the state unchanged and only checks its type.
 */
object BelbelioFavouritesNoopReducer : BringMviReducer {

  override fun reduce(previousState: Any): BelbelioFavouritesViewState =
      previousState as BelbelioFavouritesViewState

}
