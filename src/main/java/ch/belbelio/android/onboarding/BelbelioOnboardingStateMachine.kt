/*
 * Keeps one current onboarding state: each action is passed to that state, the state it returns
 * becomes current, and the change is logged and published as an event carrying the new and old
 * state.
 */
package ch.belbelio.android.onboarding

import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BelbelioOnboardingStateMachine {

    lateinit var stateChangedEvents: PublishRelay<OnboardingStateChangedEvent>

    lateinit var currentFsmState: BelbelioOnboardingFsmState

    fun performAction(action: OnboardingAction) {
        Timber.i("Perform Action $action")
        // Both lateinit fields must be assigned before the first action, or this access throws.
        val oldState = currentFsmState
        currentFsmState = currentFsmState.performAction(action)
        Timber.i("Switch state [${oldState.javaClass.simpleName} -> ${currentFsmState.javaClass.simpleName}]")
        stateChangedEvents.accept(OnboardingStateChangedEvent(currentFsmState, oldState))
    }
}
