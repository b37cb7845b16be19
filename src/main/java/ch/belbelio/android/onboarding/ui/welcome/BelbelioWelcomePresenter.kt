/*
 * Wires the view's three relays to the interactor. createUser and retryUserCreation produce
 * reducers that update the view state, while navigateToNextScreen runs only for its side effect.
 * The initial state comes from the onboarding state machine: loading for a new-user start, success
 * for any other state.
 */
package ch.belbelio.android.onboarding.ui.welcome

import ch.belbelio.android.onboarding.BelbelioOnboardingFsmState
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BelbelioWelcomePresenter @Inject constructor(
    private val interactor: BelbelioWelcomeInteractor,
    crashReporter: BringCrashReporting,
    private val onboardingFsm: BelbelioOnboardingStateMachine,
) : BringMviBasePresenter<BelbelioWelcomeViewEvents, BelbelioWelcomeViewState>(
    crashReporting = crashReporter,
) {
    override fun getInitialValue(): BelbelioWelcomeViewState {
        return if (onboardingFsm.currentFsmState is BelbelioOnboardingFsmState.NewUserStart) {
            BelbelioWelcomeViewState.LoadingViewState
        } else {
            BelbelioWelcomeViewState.SuccessViewState
        }
    }

    override fun buildIntents(): List<Observable<out BelbelioWelcomeReducer>> {
        return listOf(
            interactor.authenticateUser(intent { it.createUser }),
            interactor.retry(intent { it.retryUserCreation }),
        )
    }

    /**
     * The String this stream emits is never reduced into view state.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            interactor.openNextScreen(intent { it.navigateToNextScreen }),
        )
    }
}
