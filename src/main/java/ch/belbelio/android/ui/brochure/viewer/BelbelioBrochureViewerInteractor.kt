/*
 * Turns each viewer intent stream into either a stream of state reducers or a stream of status
 * strings. Every method maps its items through a Function<Any, Any> helper. The tracking, error
 * and share methods first run a Consumer helper in doOnNext, so an item's side effect happens
 * before its mapped value is emitted. Helpers that need tracking, navigation or read-brochure data
 * receive this interactor and read its public properties.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.belbelio.android.model.BelbelioBrochureShareEvent
import ch.evtevex.bring.base.mvi.BringMviReducer
import io.reactivex.rxjava3.core.Observable

import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.offers.manager.OffersManager

import javax.inject.Inject

class BelbelioBrochureViewerInteractor @Inject constructor(
   val trackingManager: BelbelioTrackingManager,
   val navigator: BelbelioOffersNavigator,
   val offersManager: OffersManager,
) {

   // --- Reducer streams (the helpers cast their Any input and output)

   fun toggleLinkOutStatus(intent: Observable<Unit>): Observable<ViewerReducer> =
      intent.map(BelbelioBrochureViewerInteractorToggleLinkOutStatusMapper).asReducers()

   /**
    * The mapper gets this interactor so it can check read brochures through offersManager and pass
    * trackingManager to the content reducer.
    */
   fun loadBrochure(intent: Observable<LoadBrochure>): Observable<ViewerReducer> =
      intent.map(BelbelioBrochureViewerInteractorLoadBrochureMapper(this)).asReducers()

   fun displayLoading(intent: Observable<Boolean>): Observable<ViewerReducer> =
      intent.map(BelbelioBrochureViewerInteractorDisplayLoadingMapper).asReducers()

   fun resetAutoScroll(intent: Observable<Unit>): Observable<ViewerReducer> =
      intent.map(BelbelioBrochureViewerInteractorResetAutoScrollMapper).asReducers()

   /**
    * Tracking runs first in doOnNext, and then the same event becomes a reducer that stores the
    * page index and open time.
    */
   fun trackBrochurePageOpenEvent(intent: Observable<BrochurePageOpen>): Observable<ViewerReducer> =
      intent.doOnNext(BelbelioBrochureViewerInteractorTrackPageOpenConsumer(this))
         .map(BelbelioBrochureViewerInteractorTrackPageOpenMapper)
         .asReducers()

   // --- Side effects

   fun displayGenericError(intent: Observable<Boolean>): Observable<String> =
      intent.doOnNext(BelbelioBrochureViewerInteractorDisplayGenericErrorConsumer(this))
         .map(BelbelioBrochureViewerInteractorDisplayGenericErrorMapper).map { it as String }

   /**
    * The Consumer does the navigation and shows the dialog, and the mapper only yields a fixed
    * label, which is cast to String.
    */
   fun displayNetworkError(intent: Observable<Boolean>): Observable<String> =
      intent.doOnNext(BelbelioBrochureViewerInteractorDisplayNetworkErrorConsumer(this))
         .map(BelbelioBrochureViewerInteractorDisplayNetworkErrorMapper).map { it as String }

   fun trackBrochurePageClosedEvent(intent: Observable<BrochurePageClose>): Observable<String> =
      intent.doOnNext(BelbelioBrochureViewerInteractorTrackPageClosedConsumer(this))
         .map(BelbelioBrochureViewerInteractorTrackPageClosedMapper).map { it as String }

   fun shareBrochure(intent: Observable<BelbelioBrochureShareEvent>): Observable<String> =
      intent.doOnNext(BelbelioBrochureViewerInteractorShareBrochureConsumer(this))
         .map(BelbelioBrochureViewerInteractorShareBrochureMapper).map { it as String }

   /**
    * Because of erasure, only the raw BringMviReducer type is checked at runtime. A non-reducer
    * item throws ClassCastException, which RxJava delivers as onError.
    */
   @Suppress("UNCHECKED_CAST")
   private fun Observable<*>.asReducers(): Observable<ViewerReducer> = map { it as ViewerReducer }
}

typealias ViewerReducer = BringMviReducer<BelbelioBrochureViewState>
