package ch.belbelio.android.onboarding.ui.welcome

/**
 * Reduce to show the offline screen
 */
internal object OfflineReducer : BelbelioWelcomeReducer {
    /**
     * The previous state is ignored, so any screen becomes the offline view.
     */
    override fun reduce(previousState: BelbelioWelcomeViewState) = BelbelioWelcomeViewState.OfflineViewState
}
