/*
 * Declares the relays the view pushes create, retry and navigation requests into. The presenter
 * turns each relay into an interactor stream.
 */
package ch.belbelio.android.onboarding.ui.welcome

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioWelcomeViewEvents : BringMviView<BelbelioWelcomeViewState> {

    val createUser: PublishRelay<Boolean>

    val retryUserCreation: PublishRelay<Boolean>

    val navigateToNextScreen: PublishRelay<Boolean>
}
