/*
 * Lists the screen states. Each state carries the cells the adapter renders, and the error and
 * offline states carry an empty cell list.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

sealed class BelbelioFavouritesSelectionViewState(val cells: List<BringRecyclerViewCell>) {
	data class LoadingViewState(val loadingViewCells: List<BringRecyclerViewCell>) : BelbelioFavouritesSelectionViewState(loadingViewCells)
	data class SelectingFavouritesViewState(val favouritesCells: List<BringRecyclerViewCell>) : BelbelioFavouritesSelectionViewState(favouritesCells)
	object GenericErrorViewState : BelbelioFavouritesSelectionViewState(listOf())
	object OfflineViewState : BelbelioFavouritesSelectionViewState(listOf())
}
