/*
 * Ignores the previous state and returns a default-constructed BelbelioBrochureViewState, so every
 * field goes back to its default.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.evtevex.bring.base.mvi.BringMviReducer

object BelbelioBrochureViewerLoadingReducer : BringMviReducer<BelbelioBrochureViewState> {
   override fun reduce(previousState: BelbelioBrochureViewState): BelbelioBrochureViewState {
      return BelbelioBrochureViewState()
   }
}
