/*
 * Body for offersLocationOverride, with the zip code nested inside a locationOverride object.
 */
package ch.belbelio.android.location.rest.retrofit

data class OffersLocationOverrideRequest(
    val locationOverride: LocationOverride,
) {
    data class LocationOverride(
        val zipCode: String,
    )
}
