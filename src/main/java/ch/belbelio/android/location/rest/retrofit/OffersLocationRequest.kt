/*
 * Body for offersLocation, holding coordinates and a whole-number accuracy nested under location.
 */
package ch.belbelio.android.location.rest.retrofit

data class OffersLocationRequest(
    val location: OffersLocation,
) {
    data class OffersLocation(
        val lat: Double,
        val long: Double,
        val accuracy: Int,
    )
}
