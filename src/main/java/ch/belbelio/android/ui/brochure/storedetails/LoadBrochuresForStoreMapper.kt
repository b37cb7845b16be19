/*
 * Turns the brochure request result for an already loaded store into one reducer. A success with
 * data becomes a full load reducer. An empty success or a non-network failure becomes the generic
 * error, and a network exception becomes the network error.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.Store
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class LoadBrochuresForStoreMapper(private val interactor: BelbelioStoreDetailsInteractor, private val storeDetails: Store) :
    Function<NetworkResult<Optional<BrochureList>>, Observable<Any>> {

    override fun apply(result: NetworkResult<Optional<BrochureList>>): Observable<Any> = when (result) {
        is NetworkResult.Success -> Observable.just(
            if (result.data.isPresent) {
                // Combines the store, its brochures, the current local favourites and a set
                // snapshot of read brochures, so duplicate read entries collapse.
                LoadStoreDetailsReducer(
                    storeDetails,
                    result.data.get(),
                    interactor.offersManager.localFavourites,
                    interactor.offersManager.getReadBrochures().toSet(),
                )
            } else {
                BelbelioStoreDetailsGenericErrorReducer
            },
        )

        is NetworkResult.Failure -> when (result) {
            is NetworkResult.Failure.NetworkException -> Observable.just(BelbelioStoreDetailsNetworkErrorReducer)
            else -> Observable.just(BelbelioStoreDetailsGenericErrorReducer)
        }
    }
}
