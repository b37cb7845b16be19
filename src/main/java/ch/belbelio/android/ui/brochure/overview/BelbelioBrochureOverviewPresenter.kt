/*
 * Turns the brochure overview screen's view events into view-state reducers. Each event stream the
 * view exposes is passed to the matching interactor method, which returns reducers that produce
 * new view states from the starting state.
 */
package ch.belbelio.android.ui.brochure.overview

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioBrochureOverviewPresenter @Inject constructor(
    private val interactor: BelbelioBrochureOverviewInteractor,
    reporting: BringCrashReporting,
) : BringMviBasePresenter<BelbelioBrochureOverviewEvents, BelbelioBrochureOverviewViewState>(reporting) {

    /**
     * Until a reducer arrives, the list shows only the loading cell, the brochure stays null and
     * page 1 is selected.
     */
    override fun getInitialValue(): BelbelioBrochureOverviewViewState {
        return BelbelioBrochureOverviewViewState(cells = listOf(BrochureViewerLoadingCell))
    }

    /**
     * Each entry pairs one event stream with the interactor method that turns it into reducers.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BelbelioBrochureOverviewViewState>>> {
        return listOf(
            interactor.loadBrochure(intent(BelbelioBrochureOverviewEvents::loadBrochureEvent)),
            interactor.loadGenericError(intent(BelbelioBrochureOverviewEvents::displayGenericError)),
            interactor.loadNetworkError(intent(BelbelioBrochureOverviewEvents::displayNetworkError)),
            interactor.displayLoading(intent(BelbelioBrochureOverviewEvents::displayLoading)),
            interactor.highlightSelectedBrochurePage(intent(BelbelioBrochureOverviewEvents::highlightSelectedPage)),
        )
    }

    /**
     * No intent emits side effects alone; every event goes through a state reducer above.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<out String>> {
        return emptyList()
    }
}
