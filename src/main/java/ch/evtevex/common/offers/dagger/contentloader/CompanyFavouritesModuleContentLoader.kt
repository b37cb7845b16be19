package ch.evtevex.common.offers.dagger.contentloader

import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject

class CompanyFavouritesModuleContentLoader @Inject constructor(private val offersManager: OffersManager) :
  OffersFront.ModuleLoader {

  override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
    val path = (module as OffersFrontResponse.Module.CompanyFavourites).path
    return offersManager.getFavouriteBrochuresFromPath(path)
      .toObservable()
      .map<Optional<OffersFront.Module>> {
        if (module !is OffersFrontResponse.Module.CompanyFavourites) {
          throw IllegalArgumentException("Cannot convert $this to CompanyFavouriteSelector")
        }
        Optional.of(
          BrochureListModule(
            name = module.name,
            brochureList = BrochureList(module.name),
            listType = BrochureListModule.BrochureListType.FAVOURITES,
            loader = this
          ).copy(brochureList = it, loader = this)
        )
      }
  }

  override fun reloadContent(content: OffersFront.Module): Single<OffersFront.Module> {
    val brochureListModule = content as BrochureListModule
    val dataPath = brochureListModule.brochureList.dataPath
    return if (dataPath == null) {
      Single.just(content)
    } else {
      offersManager.getFavouriteBrochuresFromPath(dataPath)
        .map<OffersFront.Module> { loadedBrochureList ->
          brochureListModule.copy(brochureList = loadedBrochureList, loader = this)
        }
    }
  }
}
