/*
 * Drives the feature toggle settings screen in the MVI pattern. It starts from a single loading
 * cell and turns each user event stream into a stream of reducers that update the view state. Each
 * of the five event streams from the view goes to the injected interactor, which decides what to
 * load or change and which reducer to emit. The presenter holds no state of its own.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BelbelioFeatureTogglePresenter
@Inject constructor(
    private val interactor: BelbelioFeatureToggleInteractor,
    crashReporting: BringCrashReporting,
    ) : BringMviBasePresenter<BelbelioFeatureToggleViewEvents, BelbelioFeatureToggleViewState>(crashReporting) {

    // This screen has no streams that only cause side effects.
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return emptyList()
    }

    override fun getInitialValue(): BelbelioFeatureToggleViewState {
        return BelbelioFeatureToggleViewState(listOf(BelbelioFeatureToggleLoadingCell))
    }

    // Load and reload share the same interactor call, so both yield the same reducers and differ
    // only in which view event triggers them.
    override fun buildIntents(): List<Observable<out BringMviReducer<BelbelioFeatureToggleViewState>>> {
        val initialIntent = interactor.loadFeatureToggleSettings(
            intent(BelbelioFeatureToggleViewEvents::loadContents)
        )

        val reloadIntent = interactor.loadFeatureToggleSettings(
            intent(BelbelioFeatureToggleViewEvents::reloadContents)
        )

        val updateAssignmentIntent = interactor.onVariantChanged(
            intent(BelbelioFeatureToggleViewEvents::featureToggleVariantClicked)
        )

        val resetAllAssignmentsIntent = interactor.resetAllFeatureToggleAssignments(
            intent(BelbelioFeatureToggleViewEvents::resetAllFeatureToggleClicked)
        )

        val resetAssignmentIntent = interactor.resetFeatureToggleAssignment(
            intent(BelbelioFeatureToggleViewEvents::resetFeatureToggleClicked)
        )

        return listOf(
            initialIntent,
            reloadIntent,
            updateAssignmentIntent,
            resetAllAssignmentsIntent,
            resetAssignmentIntent,
        )
    }
}
