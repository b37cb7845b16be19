/*
 * Replaces the offers list with the single empty-state cell and hides the loading indicator.
 */
package ch.belbelio.android.ui.offers

object BelbelioEmptyOffersReducer : BelbelioOffersReducer {
    override fun reduce(previousState: BelbelioOffersViewState) = previousState.copy(
        cells = listOfNotNull(BelbelioOffersEmptyCell.INSTANCE),
        showLoadingIndicator = false,
    )
}
