/*
 * Binds the view's relays to the interactor. Load and developer-enable events become partial state
 * changes that update BelbelioProfileViewState. openSettings and openRecommendation run as
 * side-effect-only streams of String that leave the state unchanged. The state starts with no
 * cells, so the list stays empty until loadContents delivers content.
 */
package ch.belbelio.android.settings.ui.profile

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioProfilePresenter @Inject constructor(
        private val interactor: BelbelioProfileInteractor,
        reporting: BringCrashReporting,
) : BringMviBasePresenter<BelbelioProfileViewEvents, BelbelioProfileViewState>(reporting) {

    override fun buildIntents(): List<Observable<out PartialStateChange>> = listOf(
            interactor.loadProfileContents(intent { it.loadContents }),
            interactor.enableDeveloperCorner(intent { it.enableDeveloperSettings }),
    )

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = listOf(
            interactor.openSettings(intent { it.openSettings }),
            interactor.openRecommendation(intent { it.openRecommendation }),
    )

    override fun getInitialValue(): BelbelioProfileViewState {
        return BelbelioProfileViewState(emptyList())
    }
}
