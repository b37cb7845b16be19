/*
 * Holds the Android context together with an RxLocation wrapper and a repeating balanced-power
 * location request, which the tracking code reads. The one-shot lookup races a
 * CurrentLocationOnSubscribe against a timeout. If the timeout fires first, its fallback cancels
 * the same token and emits an empty Optional, so a slow lookup is stopped.
 */
package ch.evtevex.common.location

import android.content.Context

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.location.rx.RxLocation

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationTokenSource

import io.reactivex.rxjava3.core.Single

import java.util.Optional
import java.util.concurrent.TimeUnit

import org.joda.time.Minutes
import org.joda.time.Seconds

class DeviceLocationService(val context: Context) {

	val rxLocation = RxLocation(context)
	val locationRequest: LocationRequest = LocationRequest.create().apply {
		setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
		setFastestInterval(LOCATION_FASTEST_INTERVAL)
		setInterval(LOCATION_INTERVAL)
	}

	/**
	 * One current device location; empty when none is found within the timeout (milliseconds),
	 * which cancels the lookup.
	 */
	fun getCurrentLocation(timeout: Long): Single<Optional<GeoLocation>> {
		// A new token source per call means each timeout cancels only its own lookup.
		val source = CancellationTokenSource()
		return Single.create(CurrentLocationOnSubscribe(this, source))
			.timeout(timeout, TimeUnit.MILLISECONDS, Single.create(TimeoutOnSubscribe(source)))
	}

	companion object {
		/**
		 * Both values are in milliseconds: 30000 for the fastest interval and 120000 for the
		 * normal one.
		 */
		private val LOCATION_FASTEST_INTERVAL = Seconds.seconds(30).toStandardDuration().millis
		private val LOCATION_INTERVAL = Minutes.minutes(2).toStandardDuration().millis
	}

}
