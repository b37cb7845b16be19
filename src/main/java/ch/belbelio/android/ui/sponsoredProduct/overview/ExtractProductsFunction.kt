package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import io.reactivex.rxjava3.functions.Function

object ExtractProductsFunction : Function<NetworkResult<SponsoredProducts>, SponsoredProducts> {
    /**
     * The casts are unchecked. Any result other than Success throws a ClassCastException, so
     * IsSuccessPredicate must run upstream.
     */
    override fun apply(it: NetworkResult<SponsoredProducts>): SponsoredProducts {
        val networkResultSuccess = it as NetworkResult.Success
        val sponsoredProducts = networkResultSuccess.data as SponsoredProducts
        return sponsoredProducts
    }
}
