/*
 * Hands the favourites presenter ready-made RxJava steps, each a Function or Consumer that
 * delegates to a small mapper in this package. The mappers receive this interactor and reach the
 * offers manager, navigator and offers front manager through its public fields. Mappers typed to
 * return Any are cast back to reducer observables by asReducers. loadFavouritesFrontAfterSync is
 * the shared load path, reached from both the refresh step and the configuration-sync step.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.UnicastSubject

import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offersfront.manager.OffersFrontManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioFavouritesInteractor @Inject constructor(
   val offersManager: OffersManager,
   val navigator: BelbelioOffersNavigator,
   val offersFrontManager: OffersFrontManager
) {
   // loads the favourites front of the current provider after the company favourites were fetched
   fun loadFavouritesFrontAfterSync(): Observable<out Any> {
      // Without a provider no front can be requested, so only the error reducer is emitted and the
      // stream completes.
      val providerId = offersManager.provider ?: return Observable.just(BelbelioFavouritesErrorReducer)
      // The loaded front is dropped in favour of the noop reducer. Any failure in fetching
      // favourites or loading the front becomes the offline reducer and ends the stream.
      return offersManager.getCompanyFavourites().toObservable()
         .flatMap { offersFrontManager.loadFavouritesFront(providerId) }
         .map<Any> { BelbelioFavouritesNoopReducer }
         .onErrorReturnItem(BelbelioFavouritesOfflineReducer)
   }

   // --- The steps BelbelioFavouritesPresenter chains onto its intents and store relays

   fun loadFavouritesFront(): Function<Boolean, Observable<FavouritesReducer>> =
      Function { LoadFavouritesFrontNoopMapper.apply(it).asReducers() }

   /**
    * Loads the front directly only after a successful sync; otherwise the configuration is
    * re-synced first.
    */
   fun refresh(): Function<Boolean, Observable<FavouritesReducer>> =
      Function { RefreshMapper(this).apply(it).asReducers() }

   /**
    * A plain cast is enough here because this mapper returns a single reducer, not an observable.
    */
   fun observeFavouritesFront(): Function<OffersFront, FavouritesReducer> =
      Function { FavouritesFrontReducerMapper(this).apply(it) as FavouritesReducer }

   fun observeOffersConfigSync(): Function<OffersConfiguration, Observable<FavouritesReducer>> =
      Function { OffersConfigSyncMapper(this).apply(it).asReducers() }

   fun observeChangesToCompanyFavouritesOnEach(): Consumer<List<CompanyFavourite>> = CompanyFavouritesChangeConsumer(this)

   /**
    * Emits nothing while no favourites front is cached yet.
    */
   fun observeChangesToCompanyFavouritesFlatMap(): Function<List<CompanyFavourite>, Observable<OffersFront>> =
      Function { CompanyFavouritesFrontLoader(this).apply(it) }

   fun mapCompanyFavourites(): Function<OffersFront, FavouritesReducer> =
      Function { CompanyFavouritesFrontNoopMapper.apply(it) }

   fun mapBrochureReadStatus(): Function<Set<String>, FavouritesReducer> =
      Function { BrochureReadStatusMapper.apply(it) }

   fun toggleCompanyFavourite(): Function<OffersEvent.CompanyFavourite, Observable<FavouritesReducer>> =
      Function { CompanyFavouriteToggleMapper(this).apply(it).asReducers() }

   fun toggleBrochureFavourite(): Function<OffersEvent.BrochureFavourite, Observable<FavouritesReducer>> =
      Function { BrochureFavouriteToggleMapper(this).apply(it).asReducers() }

   fun openBrochure(): Consumer<Brochure> = OpenBrochureConsumer(this)

   fun openBrochureMap(): Function<Brochure, String> =
      Function { OpenBrochureLogMapper(UnicastSubject.create()).apply(it) }

   /**
    * The mappers declare Any as their result, so the value is cast to an Observable here and each
    * item to a reducer as it passes. A mapper returning anything else fails with
    * ClassCastException.
    */
   @Suppress("UNCHECKED_CAST")
   private fun Any.asReducers(): Observable<FavouritesReducer> =
      (this as Observable<*>).map { it as FavouritesReducer }
}

typealias FavouritesReducer = BringMviReducer<BelbelioFavouritesViewState>
