/*
 * Pairs the new onboarding state-machine state with the previous one, which may be null.
 */
package ch.belbelio.android.onboarding

data class OnboardingStateChangedEvent(val newState: BelbelioOnboardingFsmState, val oldState: BelbelioOnboardingFsmState?)
