/*
 * Maps a resolved location to the favourite brochures for path from the current offers service,
 * adding the user zip code, or an empty one while the manager holds no local store.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class FavouriteBrochuresFromPathFunction constructor(private val path: String, private val offersManager: OffersManager) : Function<Optional<GeoLocation>, Single<BrochureList>> {
	override fun apply(location: Optional<GeoLocation>): Single<BrochureList> {
		return offersManager.offersService.getFavouriteBrochuresForPath(path, location, offersManager.localOffersStore?.locationManager?.userZipCode ?: Optional.empty())
	}
}
