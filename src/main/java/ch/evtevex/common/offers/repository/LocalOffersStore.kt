package ch.evtevex.common.offers.repository

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.location.LocationManager
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest
import ch.evtevex.common.offers.rest.service.OffersFavouritesService
import ch.evtevex.common.offers.rest.service.OffersService

import io.reactivex.rxjava3.core.Observable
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

	/**
	 * Adds the company (and store) to the user's favourites of the provider; on success the new
	 * favourite is stored with the local ones.
	 */
	fun addsFavourite(companyIdentifier: String, storeIdentifier: String?, provider: String?): Single<NetworkResult<Boolean>> {
		val request = CompanyFavouriteRequest(companyIdentifier, storeIdentifier, provider ?: offersService.getProviderId())
		return offersFavouritesService.saveCompanyFavourite(request)
			.map { result -> if (result is NetworkResult.Success) NetworkResult.Success(listOf(result.data)) else result }
			.map(AddFavouriteResultMapper(this, companyIdentifier))
			.map { @Suppress("UNCHECKED_CAST") (it as NetworkResult<Boolean>) }
	}

	/**
	 * Deletes every favourite of the company; the first failure is the result.
	 */
	fun deleteFavourite(companyIdentifier: String, provider: String?): Single<NetworkResult<Boolean>> {
		return Observable.fromIterable(localFavourites.filter { it.companyIdentifier == companyIdentifier })
			.concatMapSingle { favourite ->
				offersFavouritesService.deleteCompanyFavourite(provider ?: favourite.providerId ?: offersService.getProviderId(), favourite.favouriteIdentifier)
					.map(DeleteFavouriteResultMapper(this, companyIdentifier, favourite.favouriteIdentifier))
			}
			.toList()
			.map(DeleteFavouriteResultReducer)
			.doOnSuccess { offersPreferences.removeCompanyFromUpdatingList(companyIdentifier) }
			.map { @Suppress("UNCHECKED_CAST") (it as NetworkResult<Boolean>) }
	}

	/**
	 * Loads the user's favourites of the current provider and stores them; failures give an
	 * empty list and leave the stored ones.
	 */
	fun getCompanyFavourites(): Single<List<CompanyFavourite>> {
		return offersFavouritesService.loadFavourites(offersService.getProviderId())
			.doOnSuccess(CompanyFavouritesConsumer(this))
			.map(CompanyFavouritesOrEmpty)
			.doOnError(LoadFavouritesErrorLogger)
			.onErrorReturnItem(emptyList())
	}

	fun loadBrochuresForPath(path: String): Single<NetworkResult<Optional<BrochureList>>> {
		return fetchOffersLocation().flatMap(LoadBrochuresForPathMapper(this, path))
	}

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
