package ch.evtevex.common.offers.dagger.contentloader

import ch.evtevex.common.offers.model.LocationActivator
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

class LocationActivatorModuleContentLoader : OffersFront.ModuleLoader {
  @Throws(IllegalAccessException::class)
  override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
    if (module !is OffersFrontResponse.Module.LocationActivator) {
      throw IllegalAccessException("Cannot convert $this to LocationActivator model")
    }
    return Observable.just(
      Optional.of(
        LocationActivator(
          title = module.title,
          text = module.text,
          maxNumberOfShows = module.maxNumberOfShows,
          contentLoader = this
        )
      )
    )
  }

  override fun reloadContent(content: OffersFront.Module): Single<OffersFront.Module> = Single.just(content)
}
