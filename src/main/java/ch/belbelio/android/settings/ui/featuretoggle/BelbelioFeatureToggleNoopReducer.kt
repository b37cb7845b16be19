/*
 * Returns the previous state object itself, so applying it leaves the screen exactly as it was.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object BelbelioFeatureToggleNoopReducer : BringMviReducer<BelbelioFeatureToggleViewState> {
    override fun reduce(previousState: BelbelioFeatureToggleViewState): BelbelioFeatureToggleViewState = previousState
}
