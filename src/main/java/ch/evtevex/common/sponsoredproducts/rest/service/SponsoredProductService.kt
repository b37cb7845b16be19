package ch.evtevex.common.sponsoredproducts.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.retrofit.SponsoredProductsRetrofitService
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn
import javax.inject.Inject
import timber.log.Timber

class SponsoredProductService @Inject constructor(
    val sponsoredProductsRetrofitService: SponsoredProductsRetrofitService,
    val sponsoredProductsMapper: SponsoredProductsMapper
) {
    /**
     * Errors are logged here, before mapNetworkResponse, because the returned SingleOnErrorReturn
     * turns a failure into a result value instead of an error signal. Mapped products then pass
     * through filterByValid.
     */
    fun getSponsoredProducts(): SingleOnErrorReturn<NetworkResult<SponsoredProducts>> {
        return sponsoredProductsRetrofitService.getAllSponsoredProducts()
            .doOnError { throwable -> Timber.e(throwable, "Could not load sponsored products") }
            .mapNetworkResponse { sponsoredProductsMapper.map(it).filterByValid() }
    }
}
