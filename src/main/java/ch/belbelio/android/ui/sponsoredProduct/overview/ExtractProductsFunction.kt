package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import io.reactivex.rxjava3.functions.Function

object ExtractProductsFunction : Function<NetworkResult<SponsoredProducts>, SponsoredProducts> {
    /**
     * The cast is not guarded. Any result other than Success throws a ClassCastException, so
     * IsSuccessPredicate must run upstream.
     */
    override fun apply(it: NetworkResult<SponsoredProducts>): SponsoredProducts {
        val networkResultSuccess = it as NetworkResult.Success
        return networkResultSuccess.data
    }
}
