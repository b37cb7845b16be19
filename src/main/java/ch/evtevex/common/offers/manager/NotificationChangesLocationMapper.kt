/*
 * Ignores the configuration it receives and emits the offers location from the local store, or a
 * single empty location while no store exists, so the notification stream has a location to
 * continue with.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.OffersConfiguration

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class NotificationChangesLocationMapper constructor(private val offersManager: OffersManager) : Function<OffersConfiguration, ObservableSource<Optional<GeoLocation>>> {
	override fun apply(it: OffersConfiguration): ObservableSource<Optional<GeoLocation>> {
		return offersManager.localOffersStore?.fetchOffersLocation()?.toObservable() ?: Observable.just(Optional.empty())
	}
}
