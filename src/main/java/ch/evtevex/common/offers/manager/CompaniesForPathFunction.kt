package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import `j$`.util.Optional

internal class CompaniesForPathFunction constructor(private val path: String, private val offersManager: OffersManager) : Function<Optional<GeoLocation>, SingleSource<NetworkResult<Optional<BrochureList>>>> {
	override fun apply(geoLocation: Optional<GeoLocation>): SingleSource<NetworkResult<Optional<BrochureList>>> {
		return offersManager.offersService.getCompaniesForPath(path, geoLocation, offersManager.localOffersStore?.locationManager?.userZipCode ?: Optional.empty())
	}
}
