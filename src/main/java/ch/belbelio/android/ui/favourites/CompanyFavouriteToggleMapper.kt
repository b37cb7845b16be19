/*
 * Toggles a company favourite. It first adds the company to the stored updating list, then asks
 * the offers manager to update the favourite status and emits loading-state reducers around the
 * result. On failure it shows an error and removes the company from the list. On success it emits
 * a noop, and the company stays in the list.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

internal class CompanyFavouriteToggleMapper(
   val interactor: BelbelioFavouritesInteractor
) : Function<OffersEvent.CompanyFavourite, Any> {
   override fun apply(favourite: OffersEvent.CompanyFavourite): Any = with(interactor.offersManager) {
      // mark the company as updating to render the loading state
      offersPreferences.saveUpdatingCompanyList(offersPreferences.updatingCompanyList + favourite.companyIdentifier)
      // The preference write above runs when apply is called, so the startWithItem reducer below
      // already includes this company. For example, an updating list of {A} and an event for B
      // render {A, B}.
      updateFavouriteStatus(
         companyIdentifier = favourite.companyIdentifier,
         storeIdentifier = favourite.storeIdentifier,
         provider = favourite.providerId,
         isAddToFavourite = favourite.isAddFavouriteEvent
      )
         .toObservable()
         .observeOn(AndroidSchedulers.mainThread())
         .doOnNext { result ->
            if (result is NetworkResult.Failure.NetworkException) {
               interactor.navigator.showInternetErrorMessage()
               // This runs before the map below for the same result, so the reducer built there no
               // longer contains the company.
               offersPreferences.removeCompanyFromUpdatingList(favourite.companyIdentifier)
            } else if (result is NetworkResult.Failure) {
               interactor.navigator.showGenericErrorMessage()
               offersPreferences.removeCompanyFromUpdatingList(favourite.companyIdentifier)
            }
         }
         .observeOn(Schedulers.computation())
         .map<BringMviReducer<BelbelioFavouritesViewState>> { result ->
            if (result is NetworkResult.Success) BelbelioFavouritesNoopReducer
            else BelbelioFavouritesCompanyLoadingReducer(
               interactor.offersManager.offersPreferences.updatingCompanyList,
               interactor.offersManager.localFavourites
                  .mapNotNull { it.companyIdentifier }
                  .toSet()
            )
         }
         .startWithItem(
            BelbelioFavouritesCompanyLoadingReducer(
               offersPreferences.updatingCompanyList,
               localFavourites
                  .mapNotNull { it.companyIdentifier }
                  .toSet()
            )
         )
   }
}
