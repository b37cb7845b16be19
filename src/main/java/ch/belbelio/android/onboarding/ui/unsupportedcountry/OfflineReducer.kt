/*
 * Switches the unsupported-country screen to OfflineViewState no matter which state it held
 * before.
 */
package ch.belbelio.android.onboarding.ui.unsupportedcountry

object OfflineReducer : BelbelioUnsupportedCountryReducer {
    override fun reduce(previousState: BelbelioUnsupportedCountryViewState): BelbelioUnsupportedCountryViewState {
        return BelbelioUnsupportedCountryViewState.OfflineViewState
    }
}
