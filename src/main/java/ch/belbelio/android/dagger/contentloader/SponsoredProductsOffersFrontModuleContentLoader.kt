package ch.belbelio.android.dagger.contentloader

import ch.belbelio.android.model.SponsoredProductsOffersFrontModule
import ch.belbelio.android.sponsoredproducts.BelbelioSponsoredProductsManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

import javax.inject.Inject

import timber.log.Timber

class SponsoredProductsOffersFrontModuleContentLoader @Inject constructor(@JvmField val sponsoredProductsManager: BelbelioSponsoredProductsManager) :
        OffersFront.ModuleLoader {

    override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
        val productsModel = module as OffersFrontResponse.Module.SponsoredProducts
        val path = productsModel.path
        return if (path.isNullOrEmpty()) {
            Observable.empty<Optional<OffersFront.Module>>()
        } else {
            val sponsoredProductService: SponsoredProductService = sponsoredProductsManager.sponsoredProductService
            sponsoredProductService.sponsoredProductsRetrofitService
                    .getSponsoredProductsForPath(path.removePrefix("/"))
                    .doOnError { throwable -> Timber.e(throwable, "Could not load sponsored products for path $path") }
                    .mapNetworkResponse { sponsoredProductService.sponsoredProductsMapper.map(it).filterByValid() }
                    .filter { it is NetworkResult.Success }
                    .map { (it as NetworkResult.Success<SponsoredProducts>).data }
                    .toSingle()
                    .map { sponsoredProducts: SponsoredProducts ->
                        if (sponsoredProducts.sponsoredProducts.isNotEmpty()) {
                            val sponsoredProductsModule = convertToSponsoredProductsModel(productsModel)
                            Optional.of(
                                    SponsoredProductsOffersFrontModule(sponsoredProductsModule.name,
                                            sponsoredProductsModule.positionAfterBrochure,
                                            sponsoredProducts.sponsoredProducts,
                                            sponsoredProducts.totalSPCount,
                                            sponsoredProductsModule.contentLoader) as OffersFront.Module)
                        } else {
                            Optional.empty<OffersFront.Module>()
                        }
                    }
                    .toObservable()
        }
    }

    override fun reloadContent(content: OffersFront.Module): Single<OffersFront.Module> {
        return Single.just<OffersFront.Module>(content)
    }

    private fun convertToSponsoredProductsModel(model: OffersFrontResponse.Module.SponsoredProducts): SponsoredProductsOffersFrontModule {
        return SponsoredProductsOffersFrontModule(model.name,
                model.positionAfterBrochure,
                emptySet(),
                0,
                this)
    }
}
