/*
 * Connects the developer settings screen's view events to interactor streams. Each view relay is
 * wrapped by intent and handed to one interactor method. Four of these streams yield reducers that
 * change the view state. The reset stream yields only strings, so it is kept apart as a side
 * effect. State starts with no cells until a reducer supplies them.
 */
package ch.belbelio.android.settings.ui.devsettings

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioDeveloperSettingsPresenter @Inject constructor(
        private val interactor: BelbelioDeveloperSettingsInteractor,
        reporting: BringCrashReporting,
) : BringMviBasePresenter<BelbelioDeveloperSettingsViewEvents, BelbelioDeveloperSettingsViewState>(reporting) {

    override fun buildIntents(): List<Observable<out BringMviReducer<BelbelioDeveloperSettingsViewState>>> {
        return listOf(

                interactor.loadDeveloperSettings(
                        intent(BelbelioDeveloperSettingsViewEvents::loadContents)),

                interactor.incrementAppRunCounter(
                        intent(BelbelioDeveloperSettingsViewEvents::onIncrementAppCounterClicked)),

                interactor.decrementAppRunCounter(
                        intent(BelbelioDeveloperSettingsViewEvents::onDecrementAppCounterClicked)),

                interactor.updateAppRunCounter(
                        intent(BelbelioDeveloperSettingsViewEvents::onAppRunCounterChanged))
        )
    }

    /**
     * Setting clicks go to resetDeveloperSettings, and its string results never enter the reducer
     * list, so they leave the view state as it is.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
                interactor.resetDeveloperSettings(
                        intent(BelbelioDeveloperSettingsViewEvents::developerSettingsClicked))
        )
    }

    /**
     * The empty list means the screen shows nothing until a reducer fills in cells.
     */
    override fun getInitialValue(): BelbelioDeveloperSettingsViewState =
        BelbelioDeveloperSettingsViewState(emptyList())
}
