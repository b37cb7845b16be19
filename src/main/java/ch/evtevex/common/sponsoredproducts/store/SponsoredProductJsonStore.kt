package ch.evtevex.common.sponsoredproducts.store

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SponsoredProductJsonStore @Inject constructor(
    val sponsoredProductService: SponsoredProductService,
    val cachedJsonStorage: CachedJsonStorage,
    val defaultTrackingConfigurationResponse: TrackingConfigurationResponse
) {
    /**
     * The products last loaded by loadLatestFromBackendOrCached; refreshFromBackend never reads or
     * writes this field.
     */
    var cache: SponsoredProducts? = null

    /**
     * Loads the sponsored products from the backend and caches them in a JSON file; when that
     * fails the cached ones, or else none with the default tracking, are returned.
     */
    fun loadLatestFromBackendOrCached(): Single<SponsoredProducts> {
        return cachedJsonStorage.getLatestFromBackendOrCached(
            directory = "sponsoredproducts",
            filename = "sponsored-products.json",
            defaultValue = SponsoredProducts(tracking = defaultTrackingConfigurationResponse),
            refreshFunction = refreshFromBackend
        ).doOnSuccess { cache = it }
    }

    // Wraps the backend result into a storage refresh result
    val refreshFromBackend: () -> Single<CachedJsonStorage.RefreshResult<SponsoredProducts>>
        get() {
            // Each access builds a new lambda, and each call starts a fresh request once the
            // Single is subscribed.
            return {
                sponsoredProductService.getSponsoredProducts()
                    .map { sponsoredProductsNetworkResult: NetworkResult<SponsoredProducts> ->
                        if (sponsoredProductsNetworkResult is NetworkResult.Success) {
                            return@map CachedJsonStorage.RefreshResult.Success(sponsoredProductsNetworkResult.data)
                        } else {
                            // Every non-Success result gets this fixed message, so the underlying
                            // error detail is dropped.
                            return@map CachedJsonStorage.RefreshResult.Failure("Failed to refresh from Backend")
                        }
                    }
            }
        }
}
