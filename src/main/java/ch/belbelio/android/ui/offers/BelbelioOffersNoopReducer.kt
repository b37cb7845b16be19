/*
 * Returns the previous view state unchanged, for events that need no update.
 */
package ch.belbelio.android.ui.offers

object BelbelioOffersNoopReducer : BelbelioOffersReducer {
    override fun reduce(previousState: BelbelioOffersViewState): BelbelioOffersViewState = previousState
}
