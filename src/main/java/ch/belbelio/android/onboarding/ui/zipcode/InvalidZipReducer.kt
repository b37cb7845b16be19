/*
 * Reducer that always yields the invalid zip state, whatever the previous state was.
 */
package ch.belbelio.android.onboarding.ui.zipcode

object InvalidZipReducer : BelbelioZipCodeReducer {

    override fun reduce(previousState: BelbelioZipCodeViewState): BelbelioZipCodeViewState =
        BelbelioZipCodeViewState.InvalidZipState
}
