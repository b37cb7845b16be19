/*
 * Keeps the device location current by subscribing to a stream of optional locations and writing
 * each value into currentDeviceLocation, which subclasses store. With permission, a mocked
 * location is emitted once if present. Otherwise a location settings check runs, and once it
 * succeeds, fused location updates follow. Errors anywhere collapse into one empty value.
 */
package ch.evtevex.common.location

import android.location.Location

import ch.evtevex.common.location.model.GeoLocation

import com.google.android.gms.location.LocationSettingsResponse

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Optional

import timber.log.Timber

abstract class LocationProvider(
	val deviceLocationService: DeviceLocationService,
	val mockCountry: String?,
	mockLocation: Location?,
) {
	var locationDisposable: Disposable? = null
	val mockedGeoLocation: Optional<GeoLocation> = mockLocation?.toGeoLocationOptional() ?: Optional.empty()

	abstract var currentDeviceLocation: Optional<GeoLocation>

	fun startLocationTracking() {
		// Disposing the previous subscription first lets tracking restart without two streams
		// writing currentDeviceLocation.
		locationDisposable?.dispose()
		Timber.i("start location tracking")
		val locationOptionalObservable: Observable<Optional<GeoLocation>> = if (hasLocationPermission()) {
			when {
				mockedGeoLocation.isPresent -> {
					Observable.just(mockedGeoLocation)
				}
				else -> {
					val locationSettings = deviceLocationService.rxLocation.locationSettings
					val locationRequest = deviceLocationService.locationRequest
					// the request is added to the shared settings request builder before each check
					locationSettings.locationSettingsRequestBuilder.addLocationRequest(locationRequest)
					Single.create(locationSettings.SettingsCheckSingleOnSubscribe(locationSettings.locationSettingsRequestBuilder.build()))
						.map { response: LocationSettingsResponse ->
							val states = response.locationSettingsStates
							var available = false
							// True when GPS or network location is usable; null states give false.
							// The flag is only logged.
							if (states != null && (states.isGpsUsable || states.isNetworkLocationUsable)) {
								available = true
							}
							Timber.d("location settings: $available")
							available
						}
						.doOnError { Timber.w("location not enabled") }
						.flatMapObservable {
							Flowable.create(
								deviceLocationService.rxLocation.fusedLocation.LocationUpdatesFlowableOnSubscribe(deviceLocationService.locationRequest),
								BackpressureStrategy.LATEST
							).toObservable()
						}
						.map { location -> location.toGeoLocationOptional() }
						.onErrorReturnItem(Optional.empty())
				}
			}
				.onErrorReturnItem(Optional.empty())
				.doOnNext {
					// This runs before the subscriber's handler, so the location is already stored
					// when it is logged. The empty value sent after an error also overwrites it.
					currentDeviceLocation = it
				}
		} else {
			// Without permission, one empty value is emitted and the stored location is left
			// untouched.
			Observable.just(Optional.empty())
		}
		locationDisposable =
			locationOptionalObservable
				.subscribe({ locationOptional ->
					if (locationOptional.isPresent) {
						val location = locationOptional.get()
						Timber.d("got new location: ${location.latitude}, ${location.longitude}, ${location.altitude}, ${location.accuracy}, ${location.provider}")
					}
				}, { throwable ->
					Timber.e(throwable, "Error fetching location/address updates")
				}, {
					Timber.d("completed")
				})
	}

	protected abstract fun hasLocationPermission(): Boolean
	abstract fun getCountry(): String
}
