package ch.belbelio.android.ui.favourites

/**
 * View types of the favourites list; the ordinal is the RecyclerView view type. The state cells
 * hard-code LOADING_STATE = 0, EMPTY = 2, OFFLINE = 5 and GENERIC_ERROR = 6, the company cells 3.
 */
enum class BelbelioFavouriteViewType {
    LOADING_STATE,
    TITLE,
    EMPTY,
    COMPANY,
    FAVOURITE_BROCHURE,
    OFFLINE,
    GENERIC_ERROR,
}
