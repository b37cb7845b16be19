/*
 * Maps a location to the stream of notification change counts from the notification manager, using
 * the synced provider configuration and the user zip code. Without a notification manager, it
 * returns a stream that completes at once without emitting anything.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class NotificationChangesFetcher constructor(private val offersManager: OffersManager) : Function<Optional<GeoLocation>, ObservableSource<Int>> {
	override fun apply(geoLocation: Optional<GeoLocation>): ObservableSource<Int> {
		val notificationManager = offersManager.offersNotificationManager ?: return Observable.empty()
		return notificationManager
				.observeForNotificationChanges(offersManager.offersConfigurationManager.offersProviderConfig, geoLocation, offersManager.localOffersStore?.locationManager?.userZipCode ?: Optional.empty())
	}
}
