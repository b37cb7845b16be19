/*
 * Turns the brochure suggestions screen's intents into streams of reducers, using OffersManager
 * for data and the navigator for navigation and error messages. Load and reload each request
 * suggestions and map the result to a content, empty or error reducer. A favourite toggle first
 * emits a loading reducer, then saves the status, shows an error message on failure and ends with
 * a noop or a loading-cleared reducer. Favourite changes from the preferences relay become update
 * reducers that carry the current local favourites.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Optional

import javax.inject.Inject

class BelbelioBrochureSuggestionsInteractor @Inject constructor(
    val offersManager: OffersManager,
    val navigator: BelbelioOffersNavigator
) {

    /**
     * switchMap drops a request still in flight when a new intent arrives, so only the latest
     * response reaches mapToReducer.
     */
    fun loadBrochureSuggestions(intent: Observable<Unit>): Observable<BelbelioBrochureSuggestionsReducer> {
        return intent
            .switchMap { offersManager.getBrochureSuggestions() }
            .map { mapToReducer(it) }
    }

    /**
     * Builds the same stream as loadBrochureSuggestions; the two differ only in which intent feeds
     * them.
     */
    fun reloadBrochureSuggestions(intent: Observable<Unit>): Observable<BelbelioBrochureSuggestionsReducer> {
        return intent
            .switchMap { offersManager.getBrochureSuggestions() }
            .map { mapToReducer(it) }
    }

    /**
     * Every emission, whatever its Boolean value, navigates up through the navigator's nav
     * controller and emits a fixed message string.
     */
    fun loadOffersPage(intent: Observable<Boolean>): Observable<String> {
        return intent
            .doOnNext { navigator.activity.navController.navigateUp() }
            .map { "Open offers page called" }
    }

    /**
     * The relay's value is not used; each emission reads offersManager.localFavourites at that
     * moment.
     */
    fun observeChangesToCompanyFavourites(): Observable<BrochureSuggestionsUpdateReducer> {
        return offersManager.offersPreferences.companyFavouritesRelay
            .map { BrochureSuggestionsUpdateReducer(offersManager.localFavourites) }
    }

    fun toggleBrochureFavourite(
        intent: Observable<OffersEvent.BrochureFavourite>
    ): Observable<BelbelioBrochureSuggestionsReducer> {
        // flatMap runs each toggle on its own, so saves for different brochures can overlap, and
        // startWithItem shows that brochure's loading state before the save result arrives.
        return intent.flatMap { favouriteEvent ->
            offersManager.saveFavouriteStatus(favouriteEvent)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { result ->
                    if (result is NetworkResult.Failure.NetworkException) {
                        // NetworkException is tested first because it is also a
                        // NetworkResult.Failure and would otherwise get the generic message.
                        navigator.showInternetErrorMessage()
                    } else if (result is NetworkResult.Failure) {
                        // Any result other than Success, not only failures, clears the loading
                        // flag in the map below, while Success emits a noop.
                        navigator.showGenericErrorMessage()
                    }
                }
                .subscribeOn(Schedulers.computation())
                .map<BelbelioBrochureSuggestionsReducer> { result ->
                    when (result) {
                        is NetworkResult.Success -> BrochureSuggestionNoopReducer
                        else -> BrochureSuggestionsFavouriteLoadingReducer(
                            favouriteEvent.brochure.identifier, false
                        )
                    }
                }
                .startWithItem(
                    BrochureSuggestionsFavouriteLoadingReducer(favouriteEvent.brochure.identifier, true)
                )
        }
    }

    // Brochures the user has already read are left out of the suggestions.
    private fun mapToReducer(result: NetworkResult<Optional<BrochureList>>): BelbelioBrochureSuggestionsReducer {
        return when (result) {
            is NetworkResult.Success -> {
                // The read list is fetched when the response arrives, so the filter uses the read
                // brochures as they are at that moment.
                val readBrochures = offersManager.getReadBrochures()
                // An absent list is handled like an empty one and leads to the empty reducer.
                val brochures = when (result.data.isPresent) {
                    true -> result.data.get().brochures.filter { !readBrochures.contains(it.identifier) }
                    false -> emptyList()
                }
                // Example: five brochures with all five already read filter down to none, so the
                // empty reducer is chosen.
                when (brochures.isEmpty()) {
                    true -> EmptyBrochureSuggestionReducer
                    false -> BrochureSuggestionContentReducer(brochures, offersManager.localFavourites)
                }
            }
            is NetworkResult.Failure.NetworkException -> BrochureSuggestionInternetErrorReducer
            else -> BrochureSuggestionGenericErrorReducer
        }
    }
}
