/*
 * Copies the event's pageIndex into currentPageIndex and its time into pageOpenedTime, and keeps
 * every other state field. Being a data class, two reducers are equal when their events are equal.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.evtevex.bring.base.mvi.BringMviReducer

data class BelbelioBrochureViewerPageOpenedReducer(val pageOpenEvent: BrochurePageOpen) :
   BringMviReducer<BelbelioBrochureViewState> {
   override fun reduce(previousState: BelbelioBrochureViewState): BelbelioBrochureViewState {
      return previousState.copy(
         currentPageIndex = pageOpenEvent.pageIndex,
         pageOpenedTime = pageOpenEvent.time,
      )
   }
}
