package ch.belbelio.android.onboarding

/**
 * The onboarding steps; the name of the current one is stored under ONBOARDING_STATE.
 */
enum class BelbelioOnboardingState {
    INIT,
    NEW_USER_START,
    NEW_USER_CREATED,
    NEW_USER_LOCATION_REQUEST,
    NEW_USER_OUTSIDE_CH_ENTER_ZIP,
    NEW_USER_ENTER_ZIP,
    NEW_USER_SELECT_FAVOURITES,
    MIGRATION_START,
    MIGRATION_USER_MIGRATED,
    MIGRATION_USER_LOCATION_ACQUIRED,
    MIGRATION_USER_LOCATION_DENIED,
    MIGRATION_ZIP_ENTER,
    FINISHED,
}
