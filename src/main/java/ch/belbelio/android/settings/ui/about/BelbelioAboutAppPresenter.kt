/*
 * Connects the view's two relays to the interactor. loadContents feeds the state-changing intents,
 * and each of their reducers replaces the initially empty cell list. openLinks is wired as a
 * side-effect-only intent, which emits strings and never touches the state.
 */
package ch.belbelio.android.settings.ui.about

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioAboutAppPresenter @Inject constructor(
    private val interactor: BelbelioAboutAppInteractor,
    reporting: BringCrashReporting
) : BringMviBasePresenter<BelbelioAboutAppViewEvents, BelbelioAboutAppViewState>(reporting) {

    /**
     * Cells stay empty until the first resume triggers a load.
     */
    override fun getInitialValue(): BelbelioAboutAppViewState =
        BelbelioAboutAppViewState(
            cells = emptyList()
        )

    override fun buildIntents(): List<Observable<out BringMviReducer<BelbelioAboutAppViewState>>> {
        val loadContents = interactor.loadAboutAppContents(intent(BelbelioAboutAppViewEvents::loadContents))

        return listOf(loadContents)
    }

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        val openLinks = interactor.openLinks(intent(BelbelioAboutAppViewEvents::openLinks))

        return listOf(openLinks)
    }
}
