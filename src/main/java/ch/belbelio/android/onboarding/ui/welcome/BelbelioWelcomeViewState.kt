/*
 * Defines the four singleton states the welcome view renders: loading, success, and two failure
 * states.
 */
package ch.belbelio.android.onboarding.ui.welcome

sealed class BelbelioWelcomeViewState {

    object SuccessViewState : BelbelioWelcomeViewState()

    object LoadingViewState : BelbelioWelcomeViewState()

    object OfflineViewState : BelbelioWelcomeViewState()

    object GenericErrorViewState : BelbelioWelcomeViewState()
}
