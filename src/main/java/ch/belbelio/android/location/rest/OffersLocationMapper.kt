package ch.belbelio.android.location.rest

import ch.belbelio.android.location.model.BelbelioOffersLocation
import ch.belbelio.android.location.rest.retrofit.BelbelioOffersLocationResponse

class OffersLocationMapper(
    private val service: BelbelioLocationService,
) : (BelbelioOffersLocationResponse) -> BelbelioOffersLocation {

    /**
     * Used for the coordinate-based result. The flag marks the location as not set by zip code,
     * and countryIsoCode becomes countryCode.
     */
    override fun invoke(response: BelbelioOffersLocationResponse): BelbelioOffersLocation = with(response) {
        BelbelioOffersLocation(
            latitude = lat,
            longitude = long,
            zipCode = zipCode,
            cityName = cityName,
            countryName = countryName,
            countryCode = countryIsoCode,
            isManuallyEntered = false,
        )
    }
}
