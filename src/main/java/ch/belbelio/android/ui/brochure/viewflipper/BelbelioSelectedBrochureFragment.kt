package ch.belbelio.android.ui.brochure.viewflipper

/**
 * Which child of the brochure container is shown. The first four name the ViewFlipper's children
 * in their order.
 */
enum class BelbelioSelectedBrochureFragment {
    BROCHURE_VIEWER,
    BROCHURE_OVERVIEW,
    BROCHURE_SUGGESTIONS,
    STORE_DETAILS,
    ALTERNATIVE_VIEWER,
    HISTORY,
    FAVOURITES,
}
