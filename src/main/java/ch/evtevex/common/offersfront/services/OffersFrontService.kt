package ch.evtevex.common.offersfront.services

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.offersfront.response.FavouritesFrontResponse
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Loads the offers front and the favourites front of a provider; failures come back as a response
 * holding one error module, never as an error signal.
 */
class OffersFrontService @Inject
constructor(val offersFrontRetrofitService: OffersFrontRetrofitService) {

    fun loadOffersFront(providerId: String): Observable<OffersFrontResponse> =
        offersFrontRetrofitService.getOffersFront(providerId)
            .mapNetworkResponse<OffersFrontResponse, OffersFrontResponse>(OffersFrontIdentity)
            .map(OffersFrontResultMapper)
            .toObservable()

    fun loadFavouritesFront(providerId: String): Observable<FavouritesFrontResponse> =
        offersFrontRetrofitService.getFavouritesFront(providerId)
            .mapNetworkResponse<FavouritesFrontResponse, FavouritesFrontResponse>(FavouritesFrontIdentity)
            .map(FavouritesFrontResultMapper)
            .toObservable()
}
