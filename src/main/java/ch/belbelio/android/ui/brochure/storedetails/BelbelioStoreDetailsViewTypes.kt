package ch.belbelio.android.ui.brochure.storedetails

/**
 * View types of the store details list; the ordinal is the view type. The cells hard-code
 * details 0, open status 1, spacing 2, map 3, timings 4, disclaimer 5 and brochure title 6.
 */
enum class BelbelioStoreDetailsViewTypes {
    STORE_DETAILS,
    STORE_OPEN_STATUS,
    STORE_BROCHURE_TOP_SPACING,
    STORE_MAP,
    STORE_TIMINGS,
    STORE_TIMINGS_DISCLAIMER,
    STORE_BROCHURE_TITLE,
    STORE_BROCHURE,
}
