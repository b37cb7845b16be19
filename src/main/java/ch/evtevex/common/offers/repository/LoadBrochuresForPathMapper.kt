package ch.evtevex.common.offers.repository

import ch.evtevex.common.location.model.GeoLocation

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class LoadBrochuresForPathMapper(
	private val store: LocalOffersStore,
	private val path: String
) : Function<Optional<GeoLocation>, Any> {

	/**
	 * An empty location is passed on as is; the zip code is read at each call.
	 */
	override fun apply(userLocation: Optional<GeoLocation>) = with(store) {
		offersService.getBrochuresForPath(path, userLocation, locationManager.getUserZipCode())
	}
}
