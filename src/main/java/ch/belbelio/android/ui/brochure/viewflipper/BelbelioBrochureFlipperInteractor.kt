/*
 * Turns presenter intent streams into streams of BringMviReducer objects for the brochure flipper
 * view state. Loading and reloading fetch a brochure by identifier and provider, then fetch
 * suggestions, and emit a loading reducer followed by a content, no-op or error reducer. Favourite
 * toggling saves the status, reports the outcome through tracking or navigator messages, and emits
 * an in-progress reducer followed by a final reducer. A separate stream rebuilds favourite state
 * from offersManager.localFavourites whenever the company favourites relay emits. Every mapper
 * takes Any and casts it, so each stream must receive the matching intent type, or a
 * ClassCastException terminates it.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.belbelio.android.model.BelbelioBrochureLoadingParameter
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.tracking.triggers.BelbelioBrochureViewerTrigger
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import timber.log.Timber

/**
 * Holds only its injected collaborators and keeps no mutable state of its own; favourite status is
 * read fresh from offersManager.localFavourites each time a reducer is built.
 */
class BelbelioBrochureFlipperInteractor @Inject constructor(
    private val trackingManager: BelbelioTrackingManager,
    private val navigator: BelbelioOffersNavigator,
    private val offersManager: OffersManager
) {
    // --- Streams the presenter binds

    fun loadBrochure(intent: Observable<out Any>): Observable<BringMviReducer<BelbelioBrochureFlipperViewState>> =
        intent.switchMap { LoadBrochureMapper().apply(it).startWithItem(BelbelioBrochureFlipperLoadingReducer) }
            .asReducers()

    /**
     * Like loadBrochure, this uses switchMap, so a new intent disposes the fetch still running for
     * the previous one, and each fresh request first emits the loading reducer. It differs from
     * loadBrochure only in that it skips deeplink tracking.
     */
    fun reloadBrochure(intent: Observable<out Any>): Observable<BringMviReducer<BelbelioBrochureFlipperViewState>> =
        intent.switchMap { ReloadBrochureMapper().apply(it).startWithItem(BelbelioBrochureFlipperLoadingReducer) }
            .asReducers()

    /**
     * The intent's value is ignored; every emission maps to the same reset reducer object.
     */
    fun resetAutoScrollParameter(intent: Observable<out Any>): Observable<BringMviReducer<BelbelioBrochureFlipperViewState>> =
        intent.map(ResetAutoScrollMapper).asReducers()

    /**
     * Favourites changed anywhere (other screens included) update the toolbar's favourite state.
     */
    fun observeCompanyFavouriteChanges(): Observable<BringMviReducer<BelbelioBrochureFlipperViewState>> =
        offersManager.offersPreferences.companyFavouritesRelay.map(FavouriteChangesMapper()).asReducers()

    /**
     * Uses flatMap rather than switchMap, so every toggle's save runs to completion. Rapid taps
     * therefore run concurrently, and their reducers may interleave.
     */
    fun toggleBrochureFavourite(intent: Observable<out Any>): Observable<BringMviReducer<BelbelioBrochureFlipperViewState>> =
        intent.flatMap(ToggleFavouriteMapper()).asReducers()

    /**
     * Each intent item must be a BelbelioSelectedBrochureFragment, which ChangeViewMapper wraps in
     * a flip reducer.
     */
    fun changeView(intent: Observable<out Any>): Observable<BringMviReducer<BelbelioBrochureFlipperViewState>> =
        intent.map(ChangeViewMapper).asReducers()

    /**
     * The runtime check covers only the BringMviReducer class, because the type argument is
     * erased. A mapper that returned a non-reducer would throw here and terminate the stream.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Observable<*>.asReducers(): Observable<BringMviReducer<BelbelioBrochureFlipperViewState>> =
        map { it as BringMviReducer<BelbelioBrochureFlipperViewState> }

    /**
     * Expects a BelbelioBrochureLoadingParameter as the action. Deeplink tracking runs on the raw
     * fetch result before that result is turned into reducers.
     */
    inner class LoadBrochureMapper : Function<Any, Observable<Any>> {

        override fun apply(
            action: Any
        ): Observable<Any> {
            val parameter = action as BelbelioBrochureLoadingParameter
            // The fetch yields one result, so Integer.MAX_VALUE as the flatMap concurrency limit
            // only ensures that the suggestions request is never queued behind another inner
            // stream.
            return offersManager.fetchBrochureForId(parameter.brochureIdentifier, parameter.providerId)
                .toObservable()
                .doOnNext(DeeplinkTrackingConsumer(parameter))
                .flatMap(
                    LoadBrochureResultMapper(parameter),
                    Integer.MAX_VALUE
                )
        }
    }

    /**
     * Tracks a deeplink open only when the parameter marks a deeplink launch and the fetch
     * succeeded with a brochure present. Failures and empty results pass through untracked.
     */
    inner class DeeplinkTrackingConsumer(private val parameter: BelbelioBrochureLoadingParameter) :
        Consumer<Any> {
        override fun accept(
            result: Any
        ) {
            val networkResult = result as NetworkResult<*>
            if (parameter.isLaunchedByDeeplink && networkResult is NetworkResult.Success<*>) {
                val brochureOptional: Optional<Brochure> = networkResult.data as Optional<Brochure>
                // An empty Optional becomes null here, and the consumer returns without tracking
                // anything.
                val brochure = brochureOptional.orElse(null) ?: return
                val adTracker = trackingManager.adTracker
                Timber.i("Deeplink: Open brochure --- ${brochure.title} Company: ${brochure.companyName}")
                adTracker.trackBrochure("ClickBrochureDeeplink", brochure)
                trackingManager.firebaseTracker.trackBrochureClick(brochure)
                // The third-party click report is sent only when the brochure itself allows it; ad
                // and Firebase tracking above happen regardless.
                if (brochure.performThirdPartyTracking()) {
                    trackingManager.offersManager.trackBrochureClickToThirdPartyTrackingServer(brochure)
                }
            }
        }
    }

    /**
     * Maps one fetch result to a stream of reducers. A present brochure triggers a suggestions
     * request, an empty Optional yields the no-op reducer, and a failed fetch yields an error
     * reducer at once.
     */
    inner class LoadBrochureResultMapper(private val parameter: BelbelioBrochureLoadingParameter) :
        Function<Any, Observable<Any>> {
        override fun apply(
            result: Any
        ): Observable<Any> {
            val networkResult = result as NetworkResult<*>
            return when (networkResult) {
                is NetworkResult.Success<*> ->
                    (networkResult.data as Optional<Brochure>).run {
                        // The content reducer is built only if the suggestions call also succeeds.
                        // For example, if the brochure loads but suggestions fail with
                        // NetworkException, the screen gets the network error reducer and not the
                        // brochure. A successful but empty suggestions result gives an empty list.
                        // The favourite flag is true when any local favourite has the same
                        // companyIdentifier as the brochure.
                        when {
                            isPresent -> offersManager.getBrochureSuggestions().map { suggestionsResult ->
                                when (suggestionsResult) {
                                    is NetworkResult.Success -> BelbelioBrochureFlipperLoadContentReducer(
                                        brochure = this.get(),
                                        suggestedBrochures = if (suggestionsResult.data.isPresent) suggestionsResult.data.get().brochures else emptyList(),
                                        isBrochureMarkedAsFavourite = offersManager.localFavourites
                                            .any { it.companyIdentifier == this.get().companyIdentifier },
                                        autoScrollToBrochurePageNumber = parameter.autoScrollToBrochurePageNumber
                                    )
                                    is NetworkResult.Failure.NetworkException -> BelbelioBrochureFlipperNetworkErrorReducer
                                    else -> BelbelioBrochureFlipperGenericErrorReducer
                                }
                            }
                            else -> Observable.just(BelbelioBrochureFlipperNoopReducer)
                        }
                    }
                is NetworkResult.Failure -> Observable.just(
                    when (networkResult) {
                        is NetworkResult.Failure.NetworkException -> BelbelioBrochureFlipperNetworkErrorReducer
                        else -> BelbelioBrochureFlipperGenericErrorReducer
                    }
                )
            }
        }
    }

    /**
     * Same fetch as LoadBrochureMapper but without the deeplink tracking consumer, so reloads are
     * never counted as deeplink clicks.
     */
    inner class ReloadBrochureMapper : Function<Any, Observable<Any>> {

        override fun apply(
            action: Any
        ): Observable<Any> {
            val parameter = action as BelbelioBrochureLoadingParameter
            return offersManager.fetchBrochureForId(parameter.brochureIdentifier, parameter.providerId)
                    .toObservable()
                    .flatMap(
                            ReloadResultMapper(parameter),
                            Integer.MAX_VALUE
                    )
        }
    }

    /**
     * Duplicates LoadBrochureResultMapper case for case, so any change to how results become
     * reducers has to be made in both classes to keep load and reload consistent.
     */
    inner class ReloadResultMapper(private val parameter: BelbelioBrochureLoadingParameter) :
        Function<Any, Observable<Any>> {
        override fun apply(
            result: Any
        ): Observable<Any> {
            val networkResult = result as NetworkResult<*>
            return when (networkResult) {
                is NetworkResult.Success<*> ->
                    (networkResult.data as Optional<Brochure>).run {
                        when {
                            isPresent -> offersManager.getBrochureSuggestions().map { suggestionsResult ->
                                when (suggestionsResult) {
                                    is NetworkResult.Success -> BelbelioBrochureFlipperLoadContentReducer(
                                        brochure = this.get(),
                                        suggestedBrochures = if (suggestionsResult.data.isPresent) suggestionsResult.data.get().brochures else emptyList(),
                                        isBrochureMarkedAsFavourite = offersManager.localFavourites
                                            .any { it.companyIdentifier == this.get().companyIdentifier },
                                        autoScrollToBrochurePageNumber = parameter.autoScrollToBrochurePageNumber
                                    )
                                    is NetworkResult.Failure.NetworkException -> BelbelioBrochureFlipperNetworkErrorReducer
                                    else -> BelbelioBrochureFlipperGenericErrorReducer
                                }
                            }
                            else -> Observable.just(BelbelioBrochureFlipperNoopReducer)
                        }
                    }
                is NetworkResult.Failure -> Observable.just(
                    when (networkResult) {
                        is NetworkResult.Failure.NetworkException -> BelbelioBrochureFlipperNetworkErrorReducer
                        else -> BelbelioBrochureFlipperGenericErrorReducer
                    }
                )
            }
        }
    }

    /**
     * Stateless and needs no interactor members, so it is a singleton object rather than an inner
     * class.
     */
    object ChangeViewMapper : Function<Any, Any> {
        override fun apply(
            result: Any
        ): Any {
            val fragment = result as BelbelioSelectedBrochureFragment
            return BelbelioFlipBrochureViewReducer(fragment)
        }
    }

    /**
     * Ignores its input and returns the shared reset reducer object.
     */
    object ResetAutoScrollMapper : Function<Any, Any> {
        override fun apply(
            unit: Any
        ) = BelbelioBrochureFlipperResetAutoScroll
    }

    /**
     * Expects an OffersEvent.BrochureFavourite. A new instance is created per flatMap
     * subscription, but it holds no state.
     */
    inner class ToggleFavouriteMapper : Function<Any, Observable<Any>> {
        override fun apply(
            action: Any
        ): Observable<Any> {
            val favouriteEvent = action as OffersEvent.BrochureFavourite
            // The save is subscribed on the computation scheduler below, and its result is
            // observed on the main thread, where the consumer shows its messages.
            val saveResult = offersManager
                .saveFavouriteStatus(favouriteEvent)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())

            // startWithItem sits below subscribeOn, so the in-progress reducer with false is
            // emitted on the subscribing thread before the save starts. The consumer and the
            // result mapping run on the main thread because observeOn is applied first. A failed
            // save ends with the in-progress reducer with true instead of a favourite reducer.
            return saveResult
                .doOnNext(FavouriteResultConsumer(favouriteEvent))
                .subscribeOn(Schedulers.computation())
                .map(ToggleFavouriteResultMapper())
                    .startWithItem(BelbelioBrochureFlipperToggleFavouriteInProgressReducer(false))
        }
    }

    /**
     * The relay's emitted value is ignored; the reducer takes a snapshot of
     * offersManager.localFavourites at the moment the relay fires.
     */
    inner class FavouriteChangesMapper : Function<Any, Any> {
        override fun apply(
            action: Any
        ) = BelbelioBrochureFlipperToggleFavouriteReducer(offersManager.localFavourites)
    }

    /**
     * Side effects only: on success it logs and sends the add or remove trigger name to the ad
     * tracker; on failure it asks the navigator to show an error. The NetworkException branch must
     * stay before the general Failure branch, because when picks the first match and
     * NetworkException is a Failure.
     */
    inner class FavouriteResultConsumer(private val favouriteEvent: OffersEvent.BrochureFavourite) :
        Consumer<Any> {

        override fun accept(
            result: Any
        ) {
            val networkResult = result as NetworkResult<*>
            when (networkResult) {
                is NetworkResult.Success<*> -> {
                    val brochure = favouriteEvent.brochure
                    val adTracker = trackingManager.adTracker
                    Timber.i("BrochureViewer: Favourite click --- ${brochure.title} Company:${brochure.companyName} AddToFavourite: ${favouriteEvent.isAddToFavourite}")
                    adTracker.trackBrochure(
                        if (favouriteEvent.isAddToFavourite) BelbelioBrochureViewerTrigger.BROCHURE_VIEWER_FAVOURITE_ADD.triggerName else BelbelioBrochureViewerTrigger.BROCHURE_VIEWER_FAVOURITE_REMOVE.triggerName,
                        brochure
                    )
                }
                is NetworkResult.Failure.NetworkException -> navigator.showInternetErrorMessage()
                is NetworkResult.Failure -> navigator.showGenericErrorMessage()
            }
        }
    }

    /**
     * Any result other than Success, NetworkException included, maps to the in-progress reducer
     * with true. The error message itself comes from FavouriteResultConsumer.
     */
    inner class ToggleFavouriteResultMapper : Function<Any, Any> {
        override fun apply(
            result: Any
        ) =
            when (result as NetworkResult<*>) {
                is NetworkResult.Success -> BelbelioBrochureFlipperToggleFavouriteReducer(offersManager.localFavourites)
                else -> BelbelioBrochureFlipperToggleFavouriteInProgressReducer(true)
            }
    }
}
