package ch.belbelio.android.onboarding.ui.welcome

/**
 * Ignores the previous state and always yields SuccessViewState.
 */
object SuccessReducer : BelbelioWelcomeReducer {
    override fun reduce(previousState: BelbelioWelcomeViewState): BelbelioWelcomeViewState {
        return BelbelioWelcomeViewState.SuccessViewState
    }
}
