package ch.belbelio.android.ui.favourites

import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.repository.`OffersFrontLocalStore$reloadFavouriteBrochuresList$1`
import ch.evtevex.common.offersfront.repository.`OffersFrontLocalStore$reloadFavouriteBrochuresList$2`
import ch.evtevex.common.offersfront.repository.`OffersFrontLocalStore$reloadFavouriteBrochuresList$3`
import ch.evtevex.common.offersfront.repository.`OffersFrontLocalStore$reloadFavouriteBrochuresList$4`
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * Rebuilds the cached favourites front whenever company favourites arrive; the incoming list
 * itself is not read.
 */
internal class CompanyFavouritesFrontLoader(
   val interactor: BelbelioFavouritesInteractor
) : Function<List<CompanyFavourite>, Any> {
   // reloads the favourite brochure modules of the cached favourites front and updates the cache
   @Suppress("UNCHECKED_CAST")
   override fun apply(it: List<CompanyFavourite>): Observable<OffersFront> {
      val favouritesFrontCache = interactor.offersFrontManager.offersFrontLocalStore.favouritesFrontCache
      // With no cached front there is nothing to reload, so the stream completes without emitting.
      val value = favouritesFrontCache.value ?: return Observable.empty()
      // Surviving modules reload one at a time in their original order, then the collected list
      // builds the new front, which is written to the cache. On any error, the previously cached
      // front is emitted instead.
      return Observable.fromIterable(value.modules)
         .filter(`OffersFrontLocalStore$reloadFavouriteBrochuresList$1`.INSTANCE as Predicate<Any>)
         .concatMapSingle(`OffersFrontLocalStore$reloadFavouriteBrochuresList$2`.INSTANCE as Function<Any, SingleSource<Any>>)
         .toList()
         .map(`OffersFrontLocalStore$reloadFavouriteBrochuresList$3`<Any, Any>(value) as Function<List<Any>, OffersFront>)
         .doOnSuccess(`OffersFrontLocalStore$reloadFavouriteBrochuresList$4`<Any>(favouritesFrontCache) as Consumer<OffersFront>)
         .onErrorReturnItem(value)
         .toObservable()
   }
}
