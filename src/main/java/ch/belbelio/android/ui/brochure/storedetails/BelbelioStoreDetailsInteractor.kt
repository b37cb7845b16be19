/*
 * Turns the store details screen's view intents into streams of state reducers. Each method passes
 * its intent stream to a mapper object that receives this interactor, which gives it the offers
 * manager, navigator and tracking manager. Mappers emit plain objects typed Any, and asReducers
 * casts them back to reducers of the view state. Loading uses switchMap, so a new parameter drops
 * the previous load. Favourite toggles use flatMap, so overlapping requests all finish.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioStoreDetailsInteractor @Inject constructor(
    val belbelioTrackingManager: BelbelioTrackingManager,
    val navigator: BelbelioOffersNavigator,
    val offersManager: OffersManager,
) {

    /**
     * switchMap unsubscribes from the running load chain when a new parameter arrives, so only the
     * newest request can produce reducers.
     */
    fun loadStoreDetails(intent: Observable<BelbelioStoreLoadingParameter>): Observable<BringMviReducer<BelbelioStoreDetailsViewState>> =
        intent.switchMap(LoadStoreDetailsMapper(this)).asReducers()

    fun toggleStoreTimingInfo(intent: Observable<Boolean>): Observable<BringMviReducer<BelbelioStoreDetailsViewState>> =
        intent.map(ToggleStoreTimingInfoMapper).asReducers()

    /**
     * flatMap keeps earlier requests alive, so each brochure's loading reducers arrive even when
     * toggles overlap.
     */
    fun toggleBrochureFavourite(
        intent: Observable<OffersEvent.BrochureFavouriteEventDueToServerIssue>,
    ): Observable<BringMviReducer<BelbelioStoreDetailsViewState>> =
        intent.flatMap(ToggleBrochureFavouriteMapper(this)).asReducers()

    /**
     * Favourites changed anywhere update the store's and the brochures' hearts.
     */
    fun observeChangesToCompanyFavourites(): Observable<BringMviReducer<BelbelioStoreDetailsViewState>> =
        offersManager.offersPreferences.companyFavouritesRelay.map(ObserveCompanyFavouritesMapper(this)).asReducers()

    fun toggleStoreFavourite(intent: Observable<OffersEvent.StoreFavourite>): Observable<BringMviReducer<BelbelioStoreDetailsViewState>> =
        intent.flatMap(ToggleStoreFavouriteMapper(this)).asReducers()

    fun resetSkipDiffFlag(intent: Observable<Unit>): Observable<BringMviReducer<BelbelioStoreDetailsViewState>> =
        intent.map(ResetSkipDiffMapper).asReducers()

    /**
     * The cast is unchecked, so a mapper that emits a non-reducer fails inside map and ends the
     * stream with an error.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Observable<*>.asReducers(): Observable<BringMviReducer<BelbelioStoreDetailsViewState>> =
        map { it as BringMviReducer<BelbelioStoreDetailsViewState> }
}
