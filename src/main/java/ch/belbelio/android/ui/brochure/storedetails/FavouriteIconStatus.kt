package ch.belbelio.android.ui.brochure.storedetails

/**
 * State of the store's favourite icon; LOADING shows the progress indicator instead.
 */
enum class FavouriteIconStatus {
    FAVOURITE,
    NON_FAVOURITE,
    LOADING,
}
