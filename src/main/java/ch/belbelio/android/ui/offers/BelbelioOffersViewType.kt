package ch.belbelio.android.ui.offers

/**
 * View types of the offers list; the ordinal is the RecyclerView view type. Cells hard-code
 * LOCATION_ACTIVATOR = 12 and PRODUCTS_OVERVIEW = 13, so the order must stay as it is.
 */
enum class BelbelioOffersViewType {
    LOADING,
    OFFLINE,
    GENERIC_ERROR,
    EMPTY,
    TITLE,
    NAVIGATE_TO_TOP,
    BROCHURE,
    BROCHURE_FILTERED,
    SPACING,
    HERO_LIST,
    // offers-front company modules; this screen draws none of them
    COMPANY_FAVOURITES,
    COMPANY_FAVOURITES_SELECTOR,
    LOCATION_ACTIVATOR,
    PRODUCTS_OVERVIEW,
}
