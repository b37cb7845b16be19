package ch.belbelio.android.dagger.contentloader

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offers.repository.LocalOffersStore
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

import javax.inject.Inject

class OffersGridOffersFrontModuleContentLoader @Inject constructor(@JvmField val offersManager: OffersManager) : OffersFront.ModuleLoader {

    override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
        val path = (module as OffersFrontResponse.Module.OffersGrid).path
        val localOffersStore: LocalOffersStore? = offersManager.localOffersStore
        // Without a local offers store no brochures can be fetched
        val brochures = localOffersStore?.fetchOffersLocation()
                ?.flatMap { location ->
                    offersManager.offersService
                            .getBrochuresForPath(path, location, localOffersStore.locationManager.userZipCode)
                            // A failed load counts as no brochures
                            .map { result -> if (result is NetworkResult.Success) result.data else Optional.empty() }
                }
                ?: Single.just(Optional.empty<BrochureList>())
        return brochures
                .map { optionalBrochures ->
                    if (optionalBrochures.isPresent && !optionalBrochures.get().brochures.isEmpty()) {
                        val gridModule = convertToOffersFrontModel(module)
                        Optional.of(gridModule.copy(brochureList = optionalBrochures.get()) as OffersFront.Module)
                    } else {
                        Optional.empty<OffersFront.Module>()
                    }
                }
                .toObservable()
    }

    override fun reloadContent(content: OffersFront.Module): Single<OffersFront.Module> {
        return Single.just<OffersFront.Module>(content)
    }

    @Throws(IllegalAccessException::class)
    private fun convertToOffersFrontModel(model: OffersFrontResponse.Module): BrochureListModule {
        val brochureListModule: BrochureListModule
        if (model is OffersFrontResponse.Module.OffersGrid) {
            brochureListModule = BrochureListModule(
                    model.name,
                    BrochureList(model.name),
                    BrochureListModule.BrochureListType.GRID,
                    this)
        } else {
            throw IllegalAccessException("Cannot convert $this to BrochureList PATH model")
        }
        return brochureListModule
    }
}
