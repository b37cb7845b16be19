/*
 * On each change to the company favourites, fetches the offers location from the local offers
 * store and marks the current offers notification as seen for it, in a fire-and-forget
 * subscription. The favourites list itself is never read. Nothing happens when the store or its
 * location call is null.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.common.offers.manager.MarkCurrentNotificationAsSeenFunction
import ch.evtevex.common.offers.model.CompanyFavourite
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

internal class CompanyFavouritesChangeConsumer(
   val interactor: BelbelioFavouritesInteractor
) : Consumer<List<CompanyFavourite>> {
   @Suppress("UNCHECKED_CAST")
   override fun accept(it: List<CompanyFavourite>) {
      val offersManager = interactor.offersManager
      // marks the current offers notification as seen for the fetched offers location
      offersManager.localOffersStore?.fetchOffersLocation()
         ?.map(MarkCurrentNotificationAsSeenFunction(offersManager))
         ?.subscribe()
   }
}
