package ch.evtevex.common.location

import android.location.Location
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.GeoLocationProvider
import java.util.Optional

/**
 * A device location as GeoLocation, tagged DEVICE.
 */
fun Location.toGeoLocationOptional(): Optional<GeoLocation> =
	Optional.of(GeoLocation(latitude, longitude, altitude, accuracy.toDouble(), GeoLocationProvider.DEVICE))
