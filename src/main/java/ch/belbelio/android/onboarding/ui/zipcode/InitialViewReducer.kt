/*
 * Reducer that ignores the previous state and always yields the initial view state.
 */
package ch.belbelio.android.onboarding.ui.zipcode

object InitialViewReducer : BelbelioZipCodeReducer {

    override fun reduce(previousState: BelbelioZipCodeViewState): BelbelioZipCodeViewState =
        BelbelioZipCodeViewState.InitialViewState
}
