/*
 * Supplies device and offers locations to LocationProvider users, with a device location service
 * built from the context. offersLocation starts from the stored settings and is then replaced each
 * time offersLocationChanged emits. The country falls back to "CH", and the permission check is
 * delegated to LocationPermissionManager.
 */
package ch.belbelio.android.location

import android.content.Context

import ch.belbelio.android.location.model.BelbelioOffersLocation
import ch.belbelio.android.location.preferences.BelbelioLocationSettings
import ch.evtevex.android_platform.permissions.LocationPermissionManager
import ch.evtevex.common.location.DeviceLocationService
import ch.evtevex.common.location.LocationProvider
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.GeoLocationProvider

import java.util.Optional

/**
 * Location provider that keeps the offers location in sync with the stored location settings.
 */
class BelbelioLocationProvider(
    private val context: Context,
    val locationSettings: BelbelioLocationSettings
) : LocationProvider(DeviceLocationService(context), null, null) {

    /**
     * Starts empty and is not updated in this class.
     */
    override var currentDeviceLocation: Optional<GeoLocation> = Optional.empty()

    var offersLocation : Optional<GeoLocation>
        private set

    /**
     * The relay subscription is set up first, and then the stored value sets the starting
     * location, so offersLocation is assigned before init ends.
     */
    init {
        // Keeps offersLocation in step with every later change announced by
        // BelbelioLocationManager after it stores a new location.
        locationSettings.offersLocationChanged.share().subscribe { offersLocation = Optional.of(it.toGeoLocation())
        }
        val storedLocation = Optional.ofNullable(locationSettings.getOffersLocation()?.toGeoLocation())
        offersLocation = storedLocation

    }


    override fun getCountry(): String {
        val country = mockCountry
        // For example, a null, empty or "  " mockCountry gives "CH".
        return if (country.isNullOrBlank()) "CH" else country
    }

    override fun hasLocationPermission(): Boolean = LocationPermissionManager.isLocationAccessGranted(context)
}

/**
 * Every offers location is tagged USER_INPUT with 0.0 for the two extra values, whatever its
 * source.
 */
private fun BelbelioOffersLocation.toGeoLocation(): GeoLocation =
    GeoLocation(latitude, longitude, 0.0, 0.0, GeoLocationProvider.USER_INPUT)
