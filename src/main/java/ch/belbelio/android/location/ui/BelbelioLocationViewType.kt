package ch.belbelio.android.location.ui

/**
 * Cell types of the location screen; the ordinal is the adapter's view type.
 */
enum class BelbelioLocationViewType {
    LOCATION_TITLE,
    LOCATION_PICKER,
    LOCATION_CELL,
    LOCATION_SEPARATOR,
}
