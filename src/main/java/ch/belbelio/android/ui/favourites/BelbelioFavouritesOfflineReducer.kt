/*
 * Replaces the favourites list with the single offline cell, keeping every other field of the
 * previous state.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer

object BelbelioFavouritesOfflineReducer : BringMviReducer<BelbelioFavouritesViewState> {

  override fun reduce(previousState: BelbelioFavouritesViewState): BelbelioFavouritesViewState =
      previousState
          .copy(cells = listOfNotNull(BelbelioFavouritesOfflineCell))

}
