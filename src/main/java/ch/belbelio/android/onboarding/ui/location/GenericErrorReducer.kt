/*
 * Maps any previous state to GenericErrorViewState, ignoring whatever state came before.
 */
package ch.belbelio.android.onboarding.ui.location

object GenericErrorReducer : BelbelioLocationAccessReducer {
    override fun reduce(
        previousState: BelbelioLocationAccessViewState,
    ): BelbelioLocationAccessViewState = BelbelioLocationAccessViewState.GenericErrorViewState
}
