/*
 * Reducer that flips isLinkOutHidden, so two applications restore the original value; all other
 * state fields stay unchanged.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object BelbelioBrochureViewerToggleLinkoutReducer : BringMviReducer<BelbelioBrochureViewState> {

  override fun reduce(previousState: BelbelioBrochureViewState): BelbelioBrochureViewState {
    return previousState.copy(isLinkOutHidden = !previousState.isLinkOutHidden)
  }
}
