package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest
import ch.evtevex.common.offers.rest.retrofit.response.FavouriteCompanyResponse
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn

/**
 * The return types are concrete RxJava operator classes, so an implementation must build exactly
 * these, as BaseFavouritesService does with SingleMap.
 */
interface OffersFavouritesService {
    fun loadFavourites(providerId: String): SingleOnErrorReturn<NetworkResult<List<CompanyFavourite>>>
    fun saveCompanyFavourite(request: CompanyFavouriteRequest): SingleMap<NetworkResult<FavouriteCompanyResponse>, NetworkResult<CompanyFavourite>>
    fun deleteCompanyFavourite(providerId: String, favouriteUuid: String): SingleOnErrorReturn<NetworkResult<String>>
}
