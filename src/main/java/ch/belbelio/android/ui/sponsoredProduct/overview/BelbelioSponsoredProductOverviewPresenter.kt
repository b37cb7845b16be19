/*
 * Connects the overview view's events to the interactor inside the MVI base presenter. Open-detail
 * events go to interactor.openDetail as a side-effect-only stream of strings that never changes
 * state. Load intents go to interactor.loadData, which emits reducers applied to the state,
 * starting from Initial.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioSponsoredProductOverviewPresenter @Inject internal constructor(
    private val interactor: BelbelioSponsoredProductOverviewInteractor,
    bringCrashReporting: BringCrashReporting,
) : BringMviBasePresenter<BelbelioSponsoredProductOverviewViewEvents, BelbelioSponsoredProductOverviewViewState>(bringCrashReporting) {

    /**
     * The view starts in Initial until the first reducer from loadData arrives.
     */
    override fun getInitialValue(): BelbelioSponsoredProductOverviewViewState =
        BelbelioSponsoredProductOverviewViewState.Initial

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> =
        listOf(
            interactor.openDetail(
                intent { it.openDetailEvent }
            )
        )

    override fun buildIntents(): List<Observable<out BelbelioSponsoredProductOverviewReducer>> =
        listOf(
            interactor.loadData(
                intent { it.loadSponsoredProductDetailsIntent }
            ),
        )
}
