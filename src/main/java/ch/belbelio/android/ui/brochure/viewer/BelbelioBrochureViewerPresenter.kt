/*
 * Connects each brochure viewer event stream to an interactor method for an MVI presenter. Each
 * stream is picked from the view's events with intent and passed to the interactor. The view
 * starts from a default BelbelioBrochureViewState; state-changing streams emit reducers over it,
 * and the other streams emit strings.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioBrochureViewerPresenter @Inject constructor(
  val interactor: BelbelioBrochureViewerInteractor,
  crashService: BringCrashReporting
) : BringMviBasePresenter<BelbelioBrochureViewEvents, BelbelioBrochureViewState>(
  crashService,
) {

  override fun getInitialValue(): BelbelioBrochureViewState = BelbelioBrochureViewState()

  /**
   * Streams in this list emit reducers, so these are the events that can produce a new view state.
   */
  override fun buildIntents(): List<Observable<out BringMviReducer<BelbelioBrochureViewState>>> = listOf(
    interactor.toggleLinkOutStatus(intent { it.toggleLinkOutEvent }),
    interactor.loadBrochure(intent { it.loadBrochureEvent }),
    interactor.displayLoading(intent { it.displayLoading }),
    interactor.resetAutoScroll(intent { it.resetAutoScroll }),
    interactor.trackBrochurePageOpenEvent(intent { it.onBrochurePageOpen })
  )

  /**
   * These streams emit strings rather than reducers, so errors, page-close tracking and sharing
   * carry no state change.
   */
  override fun buildSideEffectOnlyIntents(): List<Observable<out String>> = listOf(
    interactor.displayGenericError(intent { it.displayGenericError }),
    interactor.displayNetworkError(intent { it.displayNetworkError }),
    interactor.trackBrochurePageClosedEvent(intent { it.onBrochurePageClosed }),
    interactor.shareBrochure(intent { it.brochureShareEvent })
  )
}
