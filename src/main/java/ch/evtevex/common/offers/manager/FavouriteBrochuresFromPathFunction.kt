package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.FavouriteBrochureList

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import `j$`.util.Optional

internal class FavouriteBrochuresFromPathFunction constructor(private val path: String, private val offersManager: OffersManager) : Function<Optional<GeoLocation>, Single<NetworkResult<Optional<FavouriteBrochureList>>>> {
	override fun apply(location: Optional<GeoLocation>): Single<NetworkResult<Optional<FavouriteBrochureList>>> {
		return offersManager.offersService.getFavouriteBrochuresForPath(path, location, offersManager.localOffersStore?.locationManager?.userZipCode ?: Optional.empty())
	}
}
