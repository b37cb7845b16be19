/*
 * Reducer that returns the previous state unchanged, leaving the view as it is.
 */
package ch.belbelio.android.onboarding.ui.zipcode

object NoopReducer : BelbelioZipCodeReducer {

    override fun reduce(previousState: BelbelioZipCodeViewState): BelbelioZipCodeViewState = previousState
}
