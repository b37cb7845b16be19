/*
 * Presenter for the location screen that has no side-effect-only intents and starts in
 * InitialViewState. Its state changes come only from the reducers built by the interactor, one
 * pipeline per view relay.
 */
package ch.belbelio.android.onboarding.ui.location

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BelbelioLocationAccessPresenter @Inject constructor(
    private val interactor: BelbelioLocationAccessInteractor,
    bringCrashReporting: BringCrashReporting
) : BringMviBasePresenter<BelbelioLocationAccessViewEvents, BelbelioLocationAccessViewState>(bringCrashReporting) {

    override fun getInitialValue(): BelbelioLocationAccessViewState = BelbelioLocationAccessViewState.InitialViewState

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = emptyList()

    /**
     * The granted and retry relays each get their own pipeline, so a retry runs the full fetch,
     * save and country check again.
     */
    override fun buildIntents(): List<Observable<out BelbelioLocationAccessReducer>> = listOf(
            interactor.updateLocation(intent { view -> view.locationGranted }),
            interactor.updateLocation(intent { view -> view.retry })
    )

}
