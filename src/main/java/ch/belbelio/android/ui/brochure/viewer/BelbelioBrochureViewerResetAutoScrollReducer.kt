/*
 * Reducer that clears the auto-scroll target by setting autoScrollPageIndex to null, leaving all
 * other state fields unchanged.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object BelbelioBrochureViewerResetAutoScrollReducer : BringMviReducer<BelbelioBrochureViewState> {

  override fun reduce(previousState: BelbelioBrochureViewState): BelbelioBrochureViewState {
    return previousState.copy(autoScrollPageIndex = null)
  }
}
