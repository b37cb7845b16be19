/*
 * Reducer that always yields the offline view state, regardless of the previous state.
 */
package ch.belbelio.android.onboarding.ui.zipcode

object OfflineReducer : BelbelioZipCodeReducer {

    override fun reduce(previousState: BelbelioZipCodeViewState): BelbelioZipCodeViewState =
        BelbelioZipCodeViewState.OfflineViewState
}
