/*
 * Replaces any previous unsupported-country state with InvalidZipState, discarding whatever the
 * screen showed before.
 */
package ch.belbelio.android.onboarding.ui.unsupportedcountry

object InvalidZipReducer : BelbelioUnsupportedCountryReducer {
    override fun reduce(previousState: BelbelioUnsupportedCountryViewState): BelbelioUnsupportedCountryViewState {
        return BelbelioUnsupportedCountryViewState.InvalidZipState
    }
}
