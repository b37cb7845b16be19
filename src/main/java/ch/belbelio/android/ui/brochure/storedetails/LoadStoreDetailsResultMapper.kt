/*
 * Maps the store details result to reducers. A present store chains into the brochure request for
 * that store, whose mapper yields the final reducer. Absent data and failures end in an error
 * reducer at once.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.Store
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class LoadStoreDetailsResultMapper(private val interactor: BelbelioStoreDetailsInteractor) :
    Function<NetworkResult<Optional<Store>>, Observable<Any>> {

    override fun apply(result: NetworkResult<Optional<Store>>): Observable<Any> = when (result) {
        is NetworkResult.Success -> {
            // The brochure request uses the identifiers of the returned store, not the original
            // loading parameters.
            if (result.data.isPresent) {
                val store = result.data.get()
                // Once the store is known, its brochures are loaded next
                interactor.offersManager
                    .getBrochuresForStore(store.storeIdentifier, store.providerId)
                    .toObservable()
                    .flatMap(LoadBrochuresForStoreMapper(interactor, store))
                    .onErrorReturn(LoadBrochuresForStoreErrorMapper)
            } else {
                // An empty Optional inside a Success is treated as the generic error, not as an
                // empty screen.
                Observable.just(BelbelioStoreDetailsGenericErrorReducer)
            }
        }

        is NetworkResult.Failure -> when (result) {
            is NetworkResult.Failure.NetworkException -> Observable.just(BelbelioStoreDetailsNetworkErrorReducer)
            else -> Observable.just(BelbelioStoreDetailsGenericErrorReducer)
        }
    }
}
