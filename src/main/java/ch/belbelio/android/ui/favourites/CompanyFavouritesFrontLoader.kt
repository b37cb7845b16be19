/*
 * Reacts to a new company favourites list, whose contents it ignores, by reloading the cached
 * favourites front through the offers front local store.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class CompanyFavouritesFrontLoader(
   val interactor: BelbelioFavouritesInteractor
) : Function<List<CompanyFavourite>, Any> {
   // reloads the favourite brochure modules of the cached favourites front and updates the cache
   @Suppress("UNCHECKED_CAST")
   override fun apply(it: List<CompanyFavourite>): Observable<OffersFront> {
      val favouritesFrontCache = interactor.offersFrontManager.offersFrontLocalStore.favouritesFrontCache
      // With no cached front the result is empty, so nothing is loaded from scratch here.
      val value = favouritesFrontCache.value ?: return Observable.empty()
      return interactor.offersFrontManager.offersFrontLocalStore
         .reloadFavouriteBrochuresList(value, favouritesFrontCache)
         .onErrorReturnItem(value)
         .toObservable()
   }
}
