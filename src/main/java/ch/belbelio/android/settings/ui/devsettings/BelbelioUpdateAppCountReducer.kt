/*
 * Puts a new run count into the state. Each DevSettingsAppCountCell is rebuilt with
 * updatedAppCount in place of its old count, keeping its setting and group flag, while all other
 * cells pass through unchanged and in order. For example, a count cell showing 3 becomes one
 * showing 5 when updatedAppCount is 5.
 */
package ch.belbelio.android.settings.ui.devsettings

import ch.evtevex.bring.base.mvi.BringMviReducer

data class BelbelioUpdateAppCountReducer(val updatedAppCount: Int) : BringMviReducer<BelbelioDeveloperSettingsViewState> {
    override fun reduce(previousState: BelbelioDeveloperSettingsViewState): BelbelioDeveloperSettingsViewState {
        return BelbelioDeveloperSettingsViewState(
                previousState.cells.map { recyclerViewCell ->
                    when (recyclerViewCell) {
                        is DevSettingsAppCountCell -> {
                            // A new cell is built so the previous state's list is left unchanged.
                            DevSettingsAppCountCell(
                                    recyclerViewCell.devSetting,
                                    updatedAppCount,
                                    recyclerViewCell.isLastSettingsInGroup)
                        }
                        else -> recyclerViewCell
                    }
                }
        )
    }
}
