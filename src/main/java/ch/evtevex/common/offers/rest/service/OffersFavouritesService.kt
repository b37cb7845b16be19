package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest
import io.reactivex.rxjava3.core.Single

/**
 * The user's company favourites of a provider on the backend; results never signal an error.
 */
interface OffersFavouritesService {
    fun loadFavourites(providerId: String): Single<NetworkResult<List<CompanyFavourite>>>
    fun saveCompanyFavourite(request: CompanyFavouriteRequest): Single<NetworkResult<CompanyFavourite>>
    fun deleteCompanyFavourite(providerId: String, favouriteUuid: String): Single<NetworkResult<String>>
}
