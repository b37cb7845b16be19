/*
 * Fetches a single brochure by id, passing the service's coordinates, zip code, image width and
 * provider id, and maps the body with mapBrochure. A failure result, a brochure that mapBrochure
 * rejects and an error signal all become an empty Optional, so the returned Single emits rather
 * than fails. Only the BelbelioOffersService cast can throw, and it does so when apply is called.
 */
package ch.evtevex.common.offers.rest.service

import ch.belbelio.android.service.BelbelioOffersService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * Loads the brochure for the given id, empty if it can't be loaded.
 */
internal class FirstBrochureFormListFunction(
        private val service: BaseOffersService,
        private val currentLocation: Optional<GeoLocation>,
        private val zipCode: String?,
        private val imageWidth: Int
) : io.reactivex.rxjava3.functions.Function<String, Single<Optional<Brochure>>> {

    override fun apply(brochureId: String): Single<Optional<Brochure>> {
        return ((service as BelbelioOffersService).retrofitService
                .getBrochure(
                        brochureId,
                        service.getLatitude(currentLocation),
                        service.getLongitude(currentLocation),
                        zipCode,
                        imageWidth,
                        service.getProviderId())
                .mapNetworkResponse {
                    // Identity mapping keeps the raw BrochureResponse so that it is mapped in the
                    // next step.
                    return@mapNetworkResponse it
                }
                .map {
                    when (it) {
                        is NetworkResult.Success -> Optional.ofNullable(service.mapBrochure(it.data))
                        else -> Optional.empty()
                    }
                }
                .onErrorReturnItem(Optional.empty()))
    }
}
