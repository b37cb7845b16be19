/*
 * Reducer for a theme selection: a different theme yields ChangedTheme, and the same theme returns
 * the previous state unchanged. For example, Initial(NIGHT) given NIGHT stays Initial.
 */
package ch.evtevex.common.settings.personalisation

import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.base.mvi.BringMviReducer

class UpdateThemeReducer(val theme: AppTheme) : BringMviReducer<ThemeChooserViewState> {
    override fun reduce(previousState: ThemeChooserViewState): ThemeChooserViewState {
        return if (previousState.theme != theme) {
            ThemeChooserViewState.ChangedTheme(theme)
        } else {
            previousState
        }
    }
}
