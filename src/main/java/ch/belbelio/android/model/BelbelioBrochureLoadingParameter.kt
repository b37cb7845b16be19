/*
 * Bundles a brochure's identifiers with its deeplink flag and optional target page.
 */
package ch.belbelio.android.model

data class BelbelioBrochureLoadingParameter(
    val brochureIdentifier: String,
    val providerId: String,
    val isLaunchedByDeeplink: Boolean,
    val autoScrollToBrochurePageNumber: Int?,
)
