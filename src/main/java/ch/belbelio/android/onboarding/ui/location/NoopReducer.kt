/*
 * Returns the previous state unchanged, leaving the rendered view as it is.
 */
package ch.belbelio.android.onboarding.ui.location

object NoopReducer : BelbelioLocationAccessReducer {
    override fun reduce(
        previousState: BelbelioLocationAccessViewState,
    ): BelbelioLocationAccessViewState = previousState
}
