package ch.evtevex.common.location

import android.content.Context

import ch.evtevex.common.location.rx.RxLocation

import com.google.android.gms.location.LocationRequest

import org.joda.time.Minutes
import org.joda.time.Seconds

class DeviceLocationService(val context: Context) {

	val rxLocation = RxLocation(context)
	val locationRequest: LocationRequest = LocationRequest.create().apply {
		setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
		setFastestInterval(LOCATION_FASTEST_INTERVAL)
		setInterval(LOCATION_INTERVAL)
	}

	companion object {
		/**
		 * Updates arrive every 120000 ms (2 minutes), but may come as often as every 30000 ms when
		 * other requests supply fixes.
		 */
		private val LOCATION_FASTEST_INTERVAL = Seconds.seconds(30).toStandardDuration().millis
		private val LOCATION_INTERVAL = Minutes.minutes(2).toStandardDuration().millis
	}

}
