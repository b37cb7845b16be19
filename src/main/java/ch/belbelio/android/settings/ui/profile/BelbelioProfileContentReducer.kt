/*
 * Builds the profile cells from scratch and never reads the previous state. The list is
 * recommendation, app settings and about, then the developer settings cell only when enabled, then
 * padding.
 */
package ch.belbelio.android.settings.ui.profile

import ch.evtevex.bring.base.mvi.BringMviReducer

data class BelbelioProfileContentReducer constructor(val isDeveloperSettingsEnabled: Boolean) :
    BringMviReducer<BelbelioProfileViewState> {

    override fun reduce(previousState: BelbelioProfileViewState): BelbelioProfileViewState {
        return if (isDeveloperSettingsEnabled) {
            BelbelioProfileViewState(listOf(
                recommendationCell,
                appSettingsCell,
                aboutBelbelioCell,
                developerSettingsCell,
                paddingCell
            ))
        } else {
            // The disabled list is the enabled one without developerSettingsCell, and padding
            // stays last.
            BelbelioProfileViewState(listOf(
                recommendationCell,
                appSettingsCell,
                aboutBelbelioCell,
                paddingCell
            ))
        }
    }
}
