/*
 * Maps any previous state to OfflineViewState, ignoring whatever state came before.
 */
package ch.belbelio.android.onboarding.ui.location

object OfflineReducer : BelbelioLocationAccessReducer {
    override fun reduce(
        previousState: BelbelioLocationAccessViewState,
    ): BelbelioLocationAccessViewState = BelbelioLocationAccessViewState.OfflineViewState
}
