/*
 * Rebuilds the profile cells when developer settings are switched on or off. Enabling returns the
 * full fixed list, with the developer cell just before padding. Disabling keeps the previous cells
 * minus the developer cell.
 */
package ch.belbelio.android.settings.ui.profile

import ch.evtevex.bring.base.mvi.BringMviReducer

data class BelbelioEnableDeveloperSettingsReducer constructor(val isDeveloperSettingsEnabled: Boolean) : BringMviReducer<BelbelioProfileViewState> {

    override fun reduce(previousState: BelbelioProfileViewState): BelbelioProfileViewState {
        val listOfCells = if (isDeveloperSettingsEnabled) {
            listOf(
                recommendationCell,
                appSettingsCell,
                aboutBelbelioCell,
                developerSettingsCell,
                paddingCell
            )
        } else {
            // The filter compares with equals, so every cell equal to developerSettingsCell is
            // dropped and the rest keep their order.
            previousState.cells.filter { it != developerSettingsCell }
        }

        return BelbelioProfileViewState(listOfCells)
    }
}
