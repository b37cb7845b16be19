/*
 * Adds the device's latitude, longitude, altitude and accuracy as X-BRING request headers when the
 * location provider has a current location. When no location is available, it returns no headers.
 * Each value is sent as its plain toString form.
 */
package ch.evtevex.common.location.rest.headers

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.GeoLocation
import java.util.Optional
import javax.inject.Inject

class LocationHeaderProvider @Inject constructor(
  private val locationManager: LocationProvider,
) : HeaderProvider {

  override fun provideHeaders(): Map<String, String> {
    val location: Optional<GeoLocation> = this.locationManager.currentDeviceLocation
    return if (location.isPresent) {
      val l = location.get()
      mapOf("X-BRING-LATITUDE" to l.latitude.toString(), "X-BRING-LONGITUDE" to l.longitude.toString(),
          "X-BRING-ALTITUDE" to l.altitude.toString(), "X-BRING-ACCURACY" to l.accuracy.toString())
    } else {
      emptyMap()
    }
  }
}
