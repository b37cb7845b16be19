/*
 * Builds one load: fetches the sponsored products, moves to the main thread, handles each result,
 * then passes only successes on as a Loaded state.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class LoadDataPipeline(
    private val interactor: BelbelioSponsoredProductOverviewInteractor,
) : Function<Boolean, Observable<BelbelioSponsoredProductOverviewReducer.Loaded>> {

    override fun apply(it : Boolean): Observable<BelbelioSponsoredProductOverviewReducer.Loaded> {
        // Order matters: failures must reach HandleResultConsumer before the filter drops them,
        // and the counter update must come before BuildLoadedFunction reads it.
        return interactor.sponsoredProductService.getSponsoredProducts()
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(HandleResultConsumer(interactor))
            .filter(IsSuccessPredicate)
            .map(ExtractProductsFunction)
            .map(BuildLoadedFunction(interactor))
    }
}
