/*
 * Answers the location questions that offers and user features ask, on top of
 * BelbelioLocationProvider, the REST location service and the stored location settings. Reads go
 * through the provider or the settings, while the fallback comes from the injected
 * FallbackLocation. The two update methods send a new offers location to the backend. On success
 * they store the returned location as JSON under OFFERS_LOCATION and then announce it on
 * offersLocationChanged, which the provider listens to so its offersLocation follows without a
 * restart.
 */
package ch.belbelio.android.location

import android.annotation.SuppressLint

import ch.belbelio.android.location.model.BelbelioLocationResult
import ch.belbelio.android.location.model.BelbelioOffersLocation
import ch.belbelio.android.location.preferences.BelbelioLocationSettings
import ch.belbelio.android.location.rest.BelbelioLocationService
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.LocationManager
import ch.evtevex.common.location.model.FallbackLocation
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.model.GeoLocationProvider

import io.reactivex.rxjava3.core.Single

import java.util.Optional

import javax.inject.Inject

import timber.log.Timber

class BelbelioLocationManager @Inject constructor(
    val locationProvider: BelbelioLocationProvider,
    private val restLocationService: BelbelioLocationService,
    val locationSettings: BelbelioLocationSettings,
    private val fallbackLocation: FallbackLocation
) : LocationManager {

    override fun getCurrentDeviceLocation(): Optional<GeoLocation> = locationProvider.currentDeviceLocation

    @SuppressLint("MissingPermission")
    fun getCurrentLocation(timeout: Long): Single<BelbelioLocationResult> {
        // The device service's Optional becomes a result type: present gives ValidLocation and
        // empty gives NoLocation. The timeout is passed on unchanged, and errors from the
        // service's Single reach the subscriber untouched, because flatMap does not catch them.
        return locationProvider.deviceLocationService.getCurrentLocation(timeout).flatMap { location ->
            if (location.isPresent) {
                Single.just<BelbelioLocationResult>(BelbelioLocationResult.ValidLocation(location.get()))
            } else {
                Single.just<BelbelioLocationResult>(BelbelioLocationResult.NoLocation)
            }
        }
    }

    /*
     * Belbelio: Use Fallback location.
     */
    override fun getFallbackLocation(userIdentifier: String): Single<Optional<GeoLocation>> {
        // userIdentifier is not used, so every caller gets the same injected coordinates, with 0.0
        // for the other two values and the FALLBACK tag.
        return Single.just(
            Optional.of(
                GeoLocation(
                    fallbackLocation.latitude,
                    fallbackLocation.longitude,
                    0.0,
                    0.0,
                    GeoLocationProvider.FALLBACK
                )
            )
        )
    }

    /*
     * Uses the current device location if the user enabled it and one is known,
     * otherwise the saved offers location.
     */
    override fun getOffersLocation(): Optional<GeoLocation> {
        // A missing key counts as false. For example, if the flag is true but no device fix is
        // known yet, the saved offers location is used instead.
        val useCurrentLocation = locationProvider.locationSettings.preferences.preferences
            .getBoolean("belbelio-use-current-location-for-offers", false)
        return if (useCurrentLocation && locationProvider.currentDeviceLocation.isPresent) {
            Timber.i("Use current device location to fetch offers")
            locationProvider.currentDeviceLocation
        } else {
            Timber.i("Use saved offers location to fetch offers")
            // This is empty when nothing is stored and no change has been announced since the
            // provider was created.
            locationProvider.offersLocation
        }
    }

    override fun getUserZipCode(): Optional<String> {
        val offersLocation = locationSettings.getOffersLocation()
        // Empty when no offers location is stored or it has no zip code.
        return Optional.ofNullable(offersLocation?.zipCode)
    }

    /**
     * Only a NetworkResult.Success persists and announces anything, while failure results and
     * stream errors leave the settings and the provider's offersLocation as they were. The
     * location is written before it is announced, so a listener reading the settings on the event
     * sees the new value. The announcement is skipped when the result carries no data.
     */
    fun updateOffersLocationOnBackend(
        brn: String,
        location: GeoLocation
    ): Single<NetworkResult<BelbelioOffersLocation>> =
        restLocationService.setOffersLocation(brn, location)
            .doOnSuccess { result ->
                if (result is NetworkResult.Success) {
                    val offersLocation = result.data
                    locationSettings.preferences.writeStringPreference(
                        BelbelioPreferenceKey.OFFERS_LOCATION,
                        BelbelioOffersLocation.offersLocationAdapter.toJson(offersLocation)
                    )
                    offersLocation?.let {
                        locationSettings.offersLocationChanged.accept(it)
                    }
                }
            }

    /**
     * Same flow as the GeoLocation variant, but the backend works out the location from the zip
     * code and sends it back.
     */
    fun updateOffersLocationOnBackend(
        brn: String,
        zipCode: String
    ): Single<NetworkResult<BelbelioOffersLocation>> =
        restLocationService.setOffersLocationWithZipCode(brn, zipCode)
            .doOnSuccess { result ->
                if (result is NetworkResult.Success) {
                    val offersLocation = result.data
                    locationSettings.preferences.writeStringPreference(
                        BelbelioPreferenceKey.OFFERS_LOCATION,
                        BelbelioOffersLocation.offersLocationAdapter.toJson(offersLocation)
                    )
                    offersLocation?.let {
                        locationSettings.offersLocationChanged.accept(it)
                    }
                }
            }
}
