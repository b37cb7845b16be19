package ch.evtevex.common.location

import ch.evtevex.common.location.model.GeoLocation

import io.reactivex.rxjava3.internal.operators.single.SingleJust

import `j$`.util.Optional

interface LocationManager {

	fun getFallbackLocation(zipCode: String?): SingleJust<GeoLocation>

	val currentDeviceLocation: Optional<GeoLocation>

	val offersLocation: Optional<GeoLocation>
	val userZipCode: Optional<String>
}
