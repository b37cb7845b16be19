/*
 * Replaces every cell with just the offline cell and hides the loading indicator.
 */
package ch.belbelio.android.ui.offers

object BelbelioOffersOfflineReducer : BelbelioOffersReducer {
    override fun reduce(previousState: BelbelioOffersViewState): BelbelioOffersViewState = previousState.copy(
        cells = listOfNotNull(BelbelioOffersOfflineCell),
        showLoadingIndicator = false,
    )
}
