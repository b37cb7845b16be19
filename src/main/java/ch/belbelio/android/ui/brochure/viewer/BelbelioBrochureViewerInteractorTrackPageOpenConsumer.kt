/*
 * Passes each page-open event's brochure and pageIndex, unchanged, to trackPageOpen on the
 * interactor's tracking manager.
 */
package ch.belbelio.android.ui.brochure.viewer

import io.reactivex.rxjava3.functions.Consumer

class BelbelioBrochureViewerInteractorTrackPageOpenConsumer(val interactor: BelbelioBrochureViewerInteractor) :
   Consumer<Any> {
   @Throws(Throwable::class)
   override fun accept(t: Any) {
      t as BrochurePageOpen
      interactor.trackingManager.trackPageOpen(t.brochure, t.pageIndex)
   }
}
