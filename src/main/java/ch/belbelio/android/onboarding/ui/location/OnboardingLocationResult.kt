/*
 * Five outcomes that a screen can switch on after the onboarding location step.
 */
package ch.belbelio.android.onboarding.ui.location

/**
 * One outcome of BelbelioLocationTransformer.
 */
enum class OnboardingLocationResult {
    NO_LOCATION_RECEIVED,
    OFFLINE_ERROR,
    GENERIC_ERROR,
    USER_OUTSIDE_SUPPORTED_COUNTRY,
    LOCATION_AQUIRED_AND_SAVED,
}
