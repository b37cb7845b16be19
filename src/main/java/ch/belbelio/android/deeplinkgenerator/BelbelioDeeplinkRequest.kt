package ch.belbelio.android.deeplinkgenerator

/**
 * Asks the generator for one link: id comes back in BelbelioDeeplinkResponse.id, placeholders
 * fill the link template.
 */
data class BelbelioDeeplinkRequest(
    val id: String,
    val placeholders: PlaceholderRequest
) {
    data class PlaceholderRequest(
        val itemId: String
    )
}
