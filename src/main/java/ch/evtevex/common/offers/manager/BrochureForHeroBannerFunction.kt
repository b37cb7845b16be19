/*
 * Loads the hero banner brochure for a resolved location by asking the current offers service with
 * the listed brochure identifiers and the user zip code, which is empty while no local store
 * exists.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class BrochureForHeroBannerFunction constructor(private val ids: List<String>, private val offersManager: OffersManager) : Function<Optional<GeoLocation>, Single<Optional<Brochure>>> {
	override fun apply(location: Optional<GeoLocation>): Single<Optional<Brochure>> {
		return offersManager.offersService.getBrochureForHeroBanner(location, offersManager.localOffersStore?.locationManager?.userZipCode ?: Optional.empty(), ids)
	}
}
