/*
 * Takes the resolved user location, which may be empty, and asks the store's offers service for
 * the brochures of a fixed path. The call also passes the user zip code from the store's location
 * manager.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class LoadBrochuresForPathMapper(
	private val store: LocalOffersStore,
	private val path: String
) : Function<Optional<GeoLocation>, Single<NetworkResult<Optional<BrochureList>>>> {

	override fun apply(userLocation: Optional<GeoLocation>): Single<NetworkResult<Optional<BrochureList>>> = with(store) {
		offersService.getBrochuresForPath(path, userLocation, locationManager.userZipCode)
	}
}
