/*
 * Screen states: the starting state, plus one offline and one generic error state.
 */
package ch.belbelio.android.onboarding.ui.location

sealed class  BelbelioLocationAccessViewState {
    object InitialViewState: BelbelioLocationAccessViewState()

    object OfflineViewState: BelbelioLocationAccessViewState()

    object GenericErrorViewState: BelbelioLocationAccessViewState()

}
