package ch.belbelio.android.onboarding.ui.migration

/**
 * Location permission as seen on the migration screen: granted, still askable, or denied.
 */
enum class LocationPermissionState {
    LOCATION_GRANTED,
    LOCATION_ASK_USER,
    LOCATION_DENIED,
}
