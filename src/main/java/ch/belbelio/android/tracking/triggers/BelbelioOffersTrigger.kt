package ch.belbelio.android.tracking.triggers

/**
 * Ad tracking triggers of the Offers screens; triggerName is the trigger looked up in the tracking
 * configuration.
 */
enum class BelbelioOffersTrigger(val triggerName: String) {
    HOME_TAB_FAVOURITE_ADD("HomeTabFavouriteAdd"),
    HOME_TAB_FAVOURITE_REMOVE("HomeTabFavouriteRemove"),
    SEARCH_BROCHURE_FAVOURITE_ADD("SearchBrochureFavouriteAdd"),
    SEARCH_BROCHURE_FAVOURITE_REMOVE("SearchBrochureFavouriteRemove"),
}
