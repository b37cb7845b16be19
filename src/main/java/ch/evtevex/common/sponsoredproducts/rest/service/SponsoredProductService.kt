package ch.evtevex.common.sponsoredproducts.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.retrofit.SponsoredProductsRetrofitService
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

class SponsoredProductService @Inject constructor(
    val sponsoredProductsRetrofitService: SponsoredProductsRetrofitService,
    val sponsoredProductsMapper: SponsoredProductsMapper
) {
    /**
     * Errors are logged here, before mapNetworkResponse, because the returned Single turns a
     * failure into a result value instead of an error signal. Mapped products then pass
     * through filterByValid.
     */
    fun getSponsoredProducts(): Single<NetworkResult<SponsoredProducts>> {
        return sponsoredProductsRetrofitService.getAllSponsoredProducts()
            .doOnError { throwable -> Timber.e(throwable, "Could not load sponsored products") }
            .mapNetworkResponse { sponsoredProductsMapper.map(it).filterByValid() }
    }

    /**
     * Same as getSponsoredProducts, for the path an offers front module names.
     */
    fun getSponsoredProductsForPath(path: String): Single<NetworkResult<SponsoredProducts>> {
        return sponsoredProductsRetrofitService.getSponsoredProductsForPath(path)
            .doOnError { throwable -> Timber.e(throwable, "Could not load sponsored products for $path") }
            .mapNetworkResponse { sponsoredProductsMapper.map(it).filterByValid() }
    }
}
