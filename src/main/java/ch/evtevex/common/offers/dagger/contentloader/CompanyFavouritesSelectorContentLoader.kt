package ch.evtevex.common.offers.dagger.contentloader

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.CompanyFavouriteSelector
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject

class CompanyFavouritesSelectorContentLoader @Inject constructor(private val offersManager: OffersManager) :
  OffersFront.ModuleLoader {

  override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> =
    (module as OffersFrontResponse.Module.CompanyFavouritesSelector).path.let { path ->
      offersManager.getCompaniesForPath(path)
        .map<Optional<OffersFront.Module>> { networkResult ->
          when (networkResult) {
            is NetworkResult.Success -> {
              if (networkResult.data.isNotEmpty()) {
                if (module !is OffersFrontResponse.Module.CompanyFavouritesSelector) {
                  throw IllegalArgumentException("Cannot convert $this to CompanyFavouriteSelector")
                }
                Optional.of(
                  CompanyFavouriteSelector(
                    module.name,
                    module.path,
                    emptyList(),
                    null
                  ).copy(companies = networkResult.data, contentLoader = this)
                )
              } else {
                Optional.empty()
              }
            }
            else -> Optional.empty()
          }
        }.toObservable()
    }

  override fun reloadContent(content: OffersFront.Module): Single<OffersFront.Module> = Single.just(content)
}
