package ch.belbelio.android.onboarding

/**
 * Actions the onboarding screens send to BelbelioOnboardingStateMachine. INIT is accepted by every
 * state; CONTINUE is the generic "step done" action whose target depends on the current state.
 */
enum class OnboardingAction {
    INIT,
    CONTINUE,
    CREATE_USER,
    LOCATION_ACQUIRED,
    LOCATION_UNAVAILABLE,
    LOCATION_OUTSIDE_SUPPORTED_COUNTRY,
    MIGRATE,
}
