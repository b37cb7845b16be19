/*
 * Replaces all cells with the single error cell and keeps every other view state field as it was.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object BelbelioFavouritesErrorReducer : BringMviReducer<BelbelioFavouritesViewState> {

    override fun reduce(previousState: BelbelioFavouritesViewState): BelbelioFavouritesViewState {
        return previousState.copy(
            cells = listOfNotNull(BelbelioFavouritesErrorCell),
        )
    }
}
