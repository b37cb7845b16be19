/*
 * Wires view events to the interactor, which turns each event stream into a stream of reducers for
 * suggestion view state. The state starts as a single loading cell. The first load is preceded by
 * the loading reducer, and favourite changes are observed without any view event. Opening the
 * offers page produces only side-effect strings.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioBrochureSuggestionsPresenter @Inject constructor(private val interactor: BelbelioBrochureSuggestionsInteractor,
                                                               reporting: BringCrashReporting)
    : BringMviBasePresenter<BelbelioBrochureSuggestionsEvents, BelbelioBrochureSuggestionsViewState>(reporting) {

    override fun getInitialValue(): BelbelioBrochureSuggestionsViewState = BelbelioBrochureSuggestionsViewState(listOf(BrochureSuggestionLoadingCell))

    override fun buildIntents(): List<Observable<out BelbelioBrochureSuggestionsReducer>> = listOf(
        interactor.loadBrochureSuggestions(intent(BelbelioBrochureSuggestionsEvents::loadBrochureSuggestions))
            .startWithItem(BrochureSuggestionLoadingReducer),
        interactor.reloadBrochureSuggestions(intent(BelbelioBrochureSuggestionsEvents::reloadBrochureSuggestions)),
        interactor.toggleBrochureFavourite(intent(BelbelioBrochureSuggestionsEvents::brochureFavouriteEvent)),
        interactor.observeChangesToCompanyFavourites())

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        // These emit strings, not reducers, so they never change the view state.
        return listOf(interactor.loadOffersPage(intent(BelbelioBrochureSuggestionsEvents::openOffersPage)))
    }
}
