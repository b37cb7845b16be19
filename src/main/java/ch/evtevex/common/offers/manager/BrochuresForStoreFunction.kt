/*
 * Used as a flatMap step after a location lookup, it requests the brochures of one store and
 * provider for that location. It adds the user zip code from the local store's location manager,
 * or an empty value when no store exists.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class BrochuresForStoreFunction constructor(private val storeIdentifier: String, private val providerId: String, private val offersManager: OffersManager) : Function<Optional<GeoLocation>, Single<NetworkResult<Optional<BrochureList>>>> {
	override fun apply(geoLocation: Optional<GeoLocation>): Single<NetworkResult<Optional<BrochureList>>> {
		return offersManager.offersService.getBrochuresForStore(storeIdentifier, providerId, geoLocation, offersManager.localOffersStore?.locationManager?.userZipCode ?: Optional.empty())
	}
}
