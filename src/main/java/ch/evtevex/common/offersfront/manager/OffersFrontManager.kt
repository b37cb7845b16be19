package ch.evtevex.common.offersfront.manager

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.offersfront.model.FavouritesFront
import ch.evtevex.common.offersfront.repository.FavouritesFrontChangeLogger
import ch.evtevex.common.offersfront.repository.FavouritesFrontFlatMapper
import ch.evtevex.common.offersfront.repository.FavouritesFrontSuccessLogger
import ch.evtevex.common.offersfront.repository.OffersFrontLocalStore
import ch.evtevex.common.offersfront.response.FavouritesFrontResponse
import ch.evtevex.common.offersfront.services.FavouritesFrontBodyMapper
import ch.evtevex.common.offersfront.services.FavouritesFrontMapper

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import timber.log.Timber

class OffersFrontManager @Inject constructor(private val offersFrontLocalStore: OffersFrontLocalStore) {

    /**
     * Emits the favourites front lists for the given provider id, mapped from one network
     * response.
     */
    fun loadFavouritesFront(providerId: String): Observable<List<FavouritesFront>> {
        Timber.i("Load favourites front called")
        // On network errors an empty favourites front response is used instead of an error.
        // distinctUntilChanged drops consecutive equal lists, so the change logger only sees real
        // changes.
        return offersFrontLocalStore.offersFrontService.offersFrontRetrofitService
                .getFavouritesFront(providerId)
                // Falls back to an empty favourites front on network errors
                .mapNetworkResponse(FavouritesFrontBodyMapper, FavouritesFrontResponse(emptyList()))
                .map(FavouritesFrontMapper)
                .doOnSuccess(FavouritesFrontSuccessLogger)
                .flatMapObservable(FavouritesFrontFlatMapper(offersFrontLocalStore))
                .distinctUntilChanged()
                .doOnNext(FavouritesFrontChangeLogger(offersFrontLocalStore))
    }

}
