package ch.belbelio.android.notifications.ui

/**
 * Cell types of the notifications inbox; the ordinal is the adapter's view type (the state cells
 * are built with the fixed ordinals 2, 3, 4 and 6).
 */
enum class BelbelioNotificationViewType {
    VIEW_TYPE_NOTIFICATION,
    VIEW_TYPE_EMPTY,
    VIEW_TYPE_OFFLINE,
    VIEW_TYPE_GENERIC_ERROR,
    VIEW_TYPE_LOADING,
    VIEW_TYPE_EDUCATIONAL_BANNER,
    VIEW_TYPE_ADDITIONAL_PUSH_PERMISSIONS,
}
