/*
 * Declares the theme chooser's MVI view, which renders ThemeChooserViewState and emits each theme
 * the user selects.
 */
package ch.evtevex.common.settings.personalisation

import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.base.mvi.BringMviView
import io.reactivex.rxjava3.core.Observable

interface ThemeChooserView: BringMviView<ThemeChooserViewState> {
    val themeSelected: Observable<AppTheme>
}
