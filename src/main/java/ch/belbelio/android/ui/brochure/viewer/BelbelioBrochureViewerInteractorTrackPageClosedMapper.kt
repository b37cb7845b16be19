/*
 * Maps each page-close event to a status string that holds its pageIndex.
 */
package ch.belbelio.android.ui.brochure.viewer

import io.reactivex.rxjava3.functions.Function

object BelbelioBrochureViewerInteractorTrackPageClosedMapper : Function<Any, Any> {
   @Throws(Throwable::class)
   override fun apply(t: Any): Any {
      t as BrochurePageClose

      return "Page open tracked for ${t.pageIndex}"
   }
}
