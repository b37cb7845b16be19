/*
 * Builds the favourites screen's reducer streams from view relays and from offers store caches,
 * preferences and configuration sync. buildIntents returns the streams that emit BringMviReducer
 * instances over BelbelioFavouritesViewState, and the interactor supplies each mapping function.
 * Brochure clicks instead go through buildSideEffectOnlyIntents, which opens the brochure and
 * emits a String rather than a reducer. The relays and the cache are wrapped with share(), so
 * later subscribers reuse a single upstream subscription.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.offersfront.model.OffersFront
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Turns view events and offers store changes into reducers over BelbelioFavouritesViewState.
 */
class BelbelioFavouritesPresenter @Inject constructor(
    private val interactor: BelbelioFavouritesInteractor,
    bringCrashReporting: BringCrashReporting,
) : BringMviBasePresenter<BelbelioFavouritesViewEvents, BelbelioFavouritesViewState>(bringCrashReporting) {
    /**
     * The startWithItem argument is evaluated once, when this list is built, not on each
     * subscription. It reads the cache value at that moment and emits it before any load result.
     * An empty cache falls back to BelbelioFavouritesNoopReducer.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BelbelioFavouritesViewState>>> = listOf(
        intent(BelbelioFavouritesViewEvents::loadFavouritesFront)
            .flatMap(interactor.loadFavouritesFront())
            // Start with the cached favourites front, if there is one
            .startWithItem(
                interactor.offersFrontManager.offersFrontLocalStore.favouritesFrontCache.value?.let { favouritesFront ->
                    val localFavourites = interactor.offersManager.localFavourites
                    // Read brochures and updating companies are read at the same moment as the
                    // cached front, so the first reducer combines one consistent snapshot.
                    val readBrochures = interactor.offersManager.getReadBrochures()
                    val updatingCompanies = interactor.offersManager.offersPreferences.updatingCompanyList
                    BelbelioFavouritesFrontLoadedReducer(
                        favouritesFront,
                        localFavourites,
                        updatingCompanies,
                        readBrochures
                    )
                } ?: BelbelioFavouritesNoopReducer
            ),
        intent(BelbelioFavouritesViewEvents::reloadFavouritesFront)
            .flatMap(interactor.refresh()),
        interactor.offersFrontManager.offersFrontLocalStore.favouritesFrontCache.share()
            .map(interactor.observeFavouritesFront()),
        interactor.offersManager.offersConfigurationManager.observeForOffersConfigurationSync()
            .flatMap(interactor.observeOffersConfigSync()),
        interactor.offersManager.offersPreferences.companyFavouritesRelay.share()
            .doOnNext(interactor.observeChangesToCompanyFavouritesOnEach())
            .flatMap(interactor.observeChangesToCompanyFavouritesFlatMap())
            .map(interactor.mapCompanyFavourites()),
        interactor.offersManager.offersPreferences.readBrochuresRelay.share()
            .map(interactor.mapBrochureReadStatus()),
        intent(BelbelioFavouritesViewEvents::companyClickEvent)
            .flatMap(interactor.toggleCompanyFavourite()),
        intent(BelbelioFavouritesViewEvents::brochureFavouriteEvent)
            .flatMap(interactor.toggleBrochureFavourite()),
    )

    /**
     * Side effects that do not result in a new View State.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = listOf(
        intent(BelbelioFavouritesViewEvents::brochureClickEvent)
            .doOnNext(interactor.openBrochure())
            .map(interactor.openBrochureMap())
    )

    /**
     * Before any reducer runs, the only cell is the loading cell and both company sets are empty.
     * showLoading stays false because loading is shown through that cell.
     */
    override fun getInitialValue(): BelbelioFavouritesViewState = BelbelioFavouritesViewState(
        cells = listOf(BelbelioFavouritesLoadingCell),
        favouriteCompanies = emptySet(),
        updatingCompanies = emptySet(),
        favouritesFront = OffersFront.EMPTY,
        showLoading = false
    )
}
