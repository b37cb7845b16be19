package ch.belbelio.android.onboarding.ui.welcome

/**
 * Reduce to show a generic error view
 */
internal object GenericErrorReducer : BelbelioWelcomeReducer {
    /**
     * The previous state is ignored, so any screen becomes the error view.
     */
    override fun reduce(previousState: BelbelioWelcomeViewState) = BelbelioWelcomeViewState.GenericErrorViewState
}
