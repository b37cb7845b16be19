/*
 * Ignores the previous state and replaces every cell with the single generic error cell, so any
 * listed toggles disappear.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer

object BelbelioFeatureToggleGenericErrorReducer : BringMviReducer<BelbelioFeatureToggleViewState> {

    override fun reduce(previousState: BelbelioFeatureToggleViewState) =
        BelbelioFeatureToggleViewState(listOf(BelbelioFeatureToggleGenericErrorCell))
}
