/*
 * Returns the previous state unchanged, so applying it leaves the unsupported-country screen as
 * is.
 */
package ch.belbelio.android.onboarding.ui.unsupportedcountry

object NoopReducer : BelbelioUnsupportedCountryReducer {
    override fun reduce(previousState: BelbelioUnsupportedCountryViewState): BelbelioUnsupportedCountryViewState {
        return previousState
    }

}
