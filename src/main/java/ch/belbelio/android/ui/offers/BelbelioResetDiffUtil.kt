/*
 * Clears skipDiff, which BelbelioResetSearchReducer sets, and leaves every other field unchanged.
 */
package ch.belbelio.android.ui.offers

object BelbelioResetDiffUtil : BelbelioOffersReducer {

    override fun reduce(previousState: BelbelioOffersViewState): BelbelioOffersViewState =
        previousState.copy(skipDiff = false)
}
