package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import `j$`.util.Optional

internal class BrochureForHeroBannerFunction constructor(private val ids: List<String>, private val offersManager: OffersManager) : Function<Optional<GeoLocation>, Single<NetworkResult<Optional<BrochureList>>>> {
	override fun apply(location: Optional<GeoLocation>): Single<NetworkResult<Optional<BrochureList>>> {
		return offersManager.offersService.getBrochureForHeroBanner(location, offersManager.localOffersStore?.locationManager?.userZipCode ?: Optional.empty(), ids)
	}
}
