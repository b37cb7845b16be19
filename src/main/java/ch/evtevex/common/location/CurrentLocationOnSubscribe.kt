/*
 * Asks the fused location provider once for the device's current location at balanced power
 * accuracy and passes the answer to a Single emitter, so each subscription starts one lookup tied
 * to the given cancellation token.
 */
package ch.evtevex.common.location

import android.annotation.SuppressLint

import ch.evtevex.common.location.model.GeoLocation

import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import java.util.Optional

import timber.log.Timber

class CurrentLocationOnSubscribe(private val service: DeviceLocationService, private val source: CancellationTokenSource) : SingleOnSubscribe<Optional<GeoLocation>> {
	@SuppressLint("MissingPermission")
	override fun subscribe(emitter: SingleEmitter<Optional<GeoLocation>>) {
		val client = LocationServices.getFusedLocationProviderClient(service.context)
		val request = CurrentLocationRequest.Builder()
			.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
			.build()
		client.getCurrentLocation(request, source.token)
			.addOnSuccessListener { location ->
				Timber.i("Current location found: $location")
				// A null location succeeds with an empty Optional rather than an error; only a
				// failed task errors the Single.
				emitter.onSuccess(location?.toGeoLocationOptional() ?: Optional.empty())
			}
			.addOnFailureListener { e ->
				emitter.onError(e)
			}
	}
}
