/*
 * The three states of the screen; InitialViewState is the presenter's initial value.
 */
package ch.belbelio.android.onboarding.ui.unsupportedcountry

sealed class BelbelioUnsupportedCountryViewState {

    object InitialViewState : BelbelioUnsupportedCountryViewState()
    object InvalidZipState : BelbelioUnsupportedCountryViewState()
    object OfflineViewState : BelbelioUnsupportedCountryViewState()

}
