/*
 * Wraps each page-open event in a new page-opened reducer, which later copies its index and time
 * into the state.
 */
package ch.belbelio.android.ui.brochure.viewer

import io.reactivex.rxjava3.functions.Function

object BelbelioBrochureViewerInteractorTrackPageOpenMapper : Function<Any, Any> {
   @Throws(Throwable::class)
   override fun apply(t: Any): Any {
      t as BrochurePageOpen

      return BelbelioBrochureViewerPageOpenedReducer(t)
   }
}
