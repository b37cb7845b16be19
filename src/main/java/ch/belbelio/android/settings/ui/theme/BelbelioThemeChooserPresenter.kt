/*
 * Turns theme picks from the view into a stored and applied theme plus a reducer step. The first
 * state is Initial, carrying the manager's current appTheme. Each themeSelected value is written
 * to user preferences and applied through applyTheme. It is then mapped to UpdateThemeReducer. No
 * side-effect-only intents exist.
 */
package ch.belbelio.android.settings.ui.theme

import ch.belbelio.android.base.personalisation.BelbelioPersonalisationManager
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.settings.personalisation.ThemeChooserView
import ch.evtevex.common.settings.personalisation.ThemeChooserViewState
import ch.evtevex.common.settings.personalisation.UpdateThemeReducer
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioThemeChooserPresenter @Inject constructor(
    reporting: BringCrashReporting,
    val personalisationManager: BelbelioPersonalisationManager,
) : BringMviBasePresenter<ThemeChooserView, ThemeChooserViewState>(reporting) {

    override fun getInitialValue(): ThemeChooserViewState {
        return ThemeChooserViewState.Initial(personalisationManager.appTheme)
    }

    override fun buildIntents(): List<Observable<UpdateThemeReducer>> {
        return listOf(
            intent { it.themeSelected }
                .doOnNext {
                    // The value is stored as its toString() text under USER_APP_THEME. Storing and
                    // applying happen in doOnNext, so both finish before UpdateThemeReducer is
                    // emitted for that value.
                    personalisationManager.userSettings.preferences.writeOrRemovePreference(
                        BelbelioPreferenceKey.USER_APP_THEME,
                        it.toString()
                    )
                    BelbelioPersonalisationManager.applyTheme(it)
                }.map { UpdateThemeReducer(it) },
        )
    }

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return emptyList()
    }
}
