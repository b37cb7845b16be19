package ch.belbelio.android.model

/**
 * Where a brochure impression happens. contextName keys the visibility tracker's tracked views,
 * like the filtered offers tracker's fixed name.
 */
enum class BelbelioImpressionTrackingContext(val contextName: String) {
    BrochureSuggestions("BelbelioBrochureSuggestions"),
    BrochureOffers("BelbelioBrochureOffers"),
    BrochureFavorites("BelbelioBrochureFavorites"),
    BrochureStoreDetails("BelbelioBrochureStoreDetails"),
    BrochureFilteredOffers("BelbelioBrochureFilteredOffers"),
}
