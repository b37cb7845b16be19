package ch.belbelio.android.tracking.triggers

/**
 * Ad tracking triggers of the Onboarding screens; triggerName is the trigger looked up in the tracking
 * configuration.
 */
enum class BelbelioOnboardingTrigger(val triggerName: String) {
    ONBOARDING_FAVOURITE_ADD("OnboardingFavouriteAdd"),
    ONBOARDING_FAVOURITE_REMOVE("OnboardingFavouriteRemove"),
}
