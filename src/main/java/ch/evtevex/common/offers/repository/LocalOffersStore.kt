package ch.evtevex.common.offers.repository

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.location.LocationManager
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.common.offers.rest.service.OffersFavouritesService
import ch.evtevex.common.offers.rest.service.OffersService

import io.reactivex.rxjava3.core.Single

import java.util.Optional

class LocalOffersStore(
	val offersService: OffersService,
	val offersFavouritesService: OffersFavouritesService,
	val offersPreferences: OffersPreferences,
	val locationManager: LocationManager,
	val userSetting: UserSettings
) {

	var autoOpenBrochures: List<Brochure>? = null

	fun fetchOffersLocation(): Single<Optional<GeoLocation>> {
		val location = locationManager.offersLocation
		// A known offers location is returned as is; otherwise the fallback is looked up by user
		// identifier.
		return if (location.isPresent) Single.just(location) else locationManager.getFallbackLocation(userSetting.userIdentifier)
	}

	val localFavourites: List<CompanyFavourite>
		get() {
			// With no stored value the result is an empty list.
			val json = offersPreferences.sharedPreferences.getString("liked-offers-companies", null)
			val favourites = if (json != null) {
				try {
					// If the current format fails to parse, the same text is parsed as legacy; a
					// legacy failure is not caught.
					offersPreferences.companyFavouriteAdapter.fromJson(json)
				} catch (e: Throwable) {
					// Older installs stored favourites in the legacy format
					offersPreferences.legacyCompanyFavouriteAdapter.fromJson(json)?.mapNotNull {
						// Legacy entries without a company id are dropped; kept ones become
						// BRIVITRO favourites.
						if (it.companyId.isNotNullOrBlank()) {
							CompanyFavourite(it.uuid, OffersSource.BRIVITRO, null, it.companyId, it.storeId)
						} else {
							null
						}
					}
				}
			} else {
				null
			}
			// A null parse result also becomes an empty list.
			return favourites ?: emptyList()
		}
}
