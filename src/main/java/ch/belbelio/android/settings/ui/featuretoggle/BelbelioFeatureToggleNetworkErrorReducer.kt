/*
 * Drops the previous state entirely and returns a state whose only cell is the offline error cell.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object BelbelioFeatureToggleNetworkErrorReducer : BringMviReducer<BelbelioFeatureToggleViewState> {
    override fun reduce(previousState: BelbelioFeatureToggleViewState): BelbelioFeatureToggleViewState {
        return BelbelioFeatureToggleViewState(listOf(BelbelioFeatureToggleOfflineCell))
    }
}
