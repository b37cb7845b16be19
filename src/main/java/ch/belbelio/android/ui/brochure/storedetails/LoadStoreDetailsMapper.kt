/*
 * Builds the stream for one load request: a loading reducer, then the reducers from the store
 * request and its brochure request.
 */
package ch.belbelio.android.ui.brochure.storedetails

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class LoadStoreDetailsMapper(private val interactor: BelbelioStoreDetailsInteractor) :
    Function<BelbelioStoreLoadingParameter, Observable<Any>> {

    override fun apply(params: BelbelioStoreLoadingParameter): Observable<Any> = with(params) {
        // concatArray subscribes to the request only after the loading reducer is emitted, so
        // loading always comes before any result.
        Observable.concatArray(
            Observable.just(BelbelioStoreDetailsLoadingReducer),
            interactor.offersManager.offersService
                .getStoreDetails(storeIdentifier, providerId)
                .toObservable()
                .flatMap(LoadStoreDetailsResultMapper(interactor))
                .onErrorReturn(LoadStoreDetailsErrorMapper),
        )
    }
}
