/*
 * Marks the current offers notification as seen for the synced provider configuration, location
 * and user zip code; when the manager has no notification manager, the call does nothing.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class MarkCurrentNotificationAsSeenFunction constructor(private val offersManager: OffersManager) : Function<Optional<GeoLocation>, Unit> {
	override fun apply(geoLocation: Optional<GeoLocation>) {
		offersManager.offersNotificationManager?.also { manager ->
			manager.markNotificationAsSeen(offersManager.offersConfigurationManager.offersProviderConfig, geoLocation, offersManager.localOffersStore?.locationManager?.userZipCode ?: Optional.empty())
		}
	}
}
