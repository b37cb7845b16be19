/*
 * Requests the brochures for path with the given location and user zip code, then unwraps the
 * network result. A success yields its data, and any other result, failure included, becomes an
 * empty Optional, so callers cannot tell a failure from no brochures.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class FetchBrochuresForPathFunction constructor(private val path: String, private val offersManager: OffersManager) : Function<Optional<GeoLocation>, SingleSource<Optional<BrochureList>>> {
	override fun apply(geoLocation: Optional<GeoLocation>): SingleSource<Optional<BrochureList>> {
		return offersManager.offersService.getBrochuresForPath(path, geoLocation, offersManager.localOffersStore?.locationManager?.userZipCode ?: Optional.empty()).map { result -> if (result is NetworkResult.Success) result.data else Optional.empty() }
	}
}
