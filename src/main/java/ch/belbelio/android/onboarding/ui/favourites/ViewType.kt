package ch.belbelio.android.onboarding.ui.favourites

/**
 * Cell types of the favourites selection list; the ordinal is the adapter's view type, and the
 * fragment's grid gives view type 1 (COMPANY) one column.
 */
enum class ViewType {
    LOADING_SPINNER,
    COMPANY,
    HEADER,
}
