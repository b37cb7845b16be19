/*
 * Maps each preference to the string it is saved under in shared preferences; callers pass an
 * entry, or its key, to read and write values.
 */
package ch.belbelio.android.persistence.preferences

/**
 * Keys of the app's shared preferences. Several are also read by their raw string elsewhere, so
 * each key must stay as written here.
 */
enum class BelbelioPreferenceKey(val key: String) {
    /**
     * This key is read with a default of false, so the push permission banner shows whenever
     * notifications are disabled, until this is set.
     */
    ADDITIONAL_PUSH_PERMISSION_BANNER_DISMISSED("belbelio-additional-push-permission-banner-dismissed"),
    APP_LAUNCH_COUNT("belbelio-app-launch-count"),
    DAILY_SYNC_TIMESTAMP("belbelio-daily-sync-timestamp"),
    FAVOURITES_LAST_SEEN_BROCHURES("belbelio-favourites-last-seen-brochures"),
    FAVOURITES_NOTIFICATION_INITIAL_SYNC_DONE("belbelio-favourites-initial-sync-done"),
    FAVOURITES_NOTIFICATION_SYNC_TIME("belbelio-favourites-notification-sync-time"),
    FAVOURITE_SCREEN_SCROLL_TRACKED_TIME("belbelio-favourite-screen-scroll-tracked-time"),
    GCM_NOTIFICATION_ENABLED("belbelio-firebase-notification-enabled"),
    GCM_REGISTRATION_ID("belbelio-firebase-messaging-id"),
    /**
     * Once this is true, the educational banner stays hidden whatever the display count.
     */
    HAS_USER_INTERACTED_WITH_NOTIFICATION("belbelio-has-user-interacted-with-notification"),
    HOME_SCREEN_SCROLL_TRACKED_TIME("belbelio-home-screen-scroll-tracked-time"),
    IS_DEVELOPER_MODE_ENABLED("belbelio-developer-mode-enabled"),
    LAST_HEARTBEAT_TIMESTAMP("belbelio-last-heartbeat-timestamp"),
    LOCATION_ACTIVATOR_CHECKED_FOR_APP_LAUNCH_COUNT("belbelio-location-activator-checked-for-app-launch-count"),
    LOCATION_ACTIVATOR_DISPLAYED_COUNT("belbelio-location-activator-displayed-count"),
    /**
     * This count is read as an int defaulting to 0. With the limit of 3, the banner still shows at
     * a stored count of 3 and stops at 4.
     */
    NOTIFICATION_EDUCATIONAL_BANNER_DISPLAY_COUNT("belbelio-notification-educational-banner-display-count"),
    OFFERS_LOCATION("belbelio-offers-location"),
    OFFERS_LOCATION_HISTORY("belbelio-offers-location-history"),
    ONBOARDING_SELECTED_COMPANIES_NEW("belbelio-user-onboarding-selected-companies-new"),
    ONBOARDING_STATE("belbelio-onboarding-state"),
    ONBOARDING_SUCCESS_DIALOG_AFTR_ONBOARDING("belbelio-user-onboarding-success-dialog-after-onboarding"),
    /**
     * Holds a string set of notification brns; deleting a notification writes the set back without
     * that brn.
     */
    READ_NOTIFICATION_BRN("belbelio-read-notification-brn"),
    TRACKED_FEATURE_TOGGLE_ASSIGNMENTS("belbelio-tracked-feature-toggle-assignments"),
    USER_APP_THEME("belbelio-user-app-theme"),
    USER_BRN("belbelio-user-brn"),
    USE_CURRENT_LOCATION_FOR_OFFERS("belbelio-use-current-location-for-offers");
}
