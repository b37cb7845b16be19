/*
 * Replaces the offers list with the single generic-error cell and hides the loading indicator.
 */
package ch.belbelio.android.ui.offers

object BelbelioGenericErrorReducer : BelbelioOffersReducer {
    override fun reduce(previousState: BelbelioOffersViewState) = previousState.copy(
        cells = listOfNotNull(BelbelioOffersGenericErrorCell),
        showLoadingIndicator = false,
    )
}
