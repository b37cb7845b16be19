package ch.belbelio.android.tracking.triggers

/**
 * Ad tracking triggers of the BrochureViewer screens; triggerName is the trigger looked up in the tracking
 * configuration.
 */
enum class BelbelioBrochureViewerTrigger(val triggerName: String) {
    BROCHURE_VIEWER_FAVOURITE_ADD("BrochureViewerFavouriteAdd"),
    BROCHURE_VIEWER_FAVOURITE_REMOVE("BrochureViewerFavouriteRemove"),
    NEXT_BROCHURE_FAVOURITE_ADD("NextBrochureFavouriteAdd"),
    NEXT_BROCHURE_FAVOURITE_REMOVE("NextBrochureFavouriteRemove"),
}
