/*
 * Turns a reply to a zip-code request into a BelbelioOffersLocation. It copies every field, and
 * countryIsoCode is stored as countryCode.
 */
package ch.belbelio.android.location.rest

import ch.belbelio.android.location.model.BelbelioOffersLocation
import ch.belbelio.android.location.rest.retrofit.BelbelioOffersLocationResponse

class OffersLocationWithZipCodeMapper(
    private val service: BelbelioLocationService,
) : (BelbelioOffersLocationResponse) -> BelbelioOffersLocation {

    /**
     * This is the same copy as OffersLocationMapper, except that isManuallyEntered is true, which
     * marks the location as chosen by zip code.
     */
    override fun invoke(response: BelbelioOffersLocationResponse): BelbelioOffersLocation = with(response) {
        BelbelioOffersLocation(
            latitude = lat,
            longitude = long,
            zipCode = zipCode,
            cityName = cityName,
            countryName = countryName,
            countryCode = countryIsoCode,
            isManuallyEntered = true,
        )
    }
}
