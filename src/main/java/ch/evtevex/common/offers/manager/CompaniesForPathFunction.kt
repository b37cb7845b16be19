/*
 * Turns a resolved location into a request for the companies under path, passing the location and
 * the user zip code to the current offers service; the zip code is empty whenever the manager has
 * no local store.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.CompanyList

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class CompaniesForPathFunction constructor(private val path: String, private val offersManager: OffersManager) : Function<Optional<GeoLocation>, SingleSource<NetworkResult<CompanyList>>> {
	override fun apply(geoLocation: Optional<GeoLocation>): SingleSource<NetworkResult<CompanyList>> {
		return offersManager.offersService.getCompaniesForPath(path, geoLocation, offersManager.localOffersStore?.locationManager?.userZipCode ?: Optional.empty())
	}
}
