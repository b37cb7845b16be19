package ch.evtevex.common.offersfront.manager

import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.repository.OffersFrontLocalStore

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import timber.log.Timber

class OffersFrontManager @Inject constructor(val offersFrontLocalStore: OffersFrontLocalStore) {

    /**
     * Emits the offers front of the given provider once per loaded module; the store keeps the
     * latest one in its offers front cache.
     */
    fun loadOffersFront(providerId: String): Observable<OffersFront> {
        Timber.i("Load offers front called")
        return offersFrontLocalStore.loadOffersFront(providerId)
                .doOnNext(OffersFrontLoggingConsumer)
    }

    /**
     * Emits the favourites front of the given provider once per loaded module; network errors
     * arrive as an InternetError module. The store keeps the latest one in its favourites front
     * cache.
     */
    fun loadFavouritesFront(providerId: String): Observable<OffersFront> {
        Timber.i("Load favourites front called")
        return offersFrontLocalStore.loadFavouritesFront(providerId)
                .distinctUntilChanged()
                .doOnNext(OffersFrontLoggingConsumer)
    }

}
