/*
 * Resets the unsupported-country screen to InitialViewState regardless of the previous state it
 * receives.
 */
package ch.belbelio.android.onboarding.ui.unsupportedcountry

object InitialViewReducer : BelbelioUnsupportedCountryReducer {
    override fun reduce(previousState: BelbelioUnsupportedCountryViewState): BelbelioUnsupportedCountryViewState {
        return BelbelioUnsupportedCountryViewState.InitialViewState
    }

}
