/*
 * States the zip-code screen renders: initial, offline and invalid zip.
 */
package ch.belbelio.android.onboarding.ui.zipcode

sealed class BelbelioZipCodeViewState {
    object InitialViewState : BelbelioZipCodeViewState()
    object OfflineViewState : BelbelioZipCodeViewState()
    object InvalidZipState : BelbelioZipCodeViewState()
}
