/*
 * Maps each Unit item to the BelbelioBrochureViewerToggleLinkoutReducer object, the same instance
 * every time.
 */
package ch.belbelio.android.ui.brochure.viewer

import io.reactivex.rxjava3.functions.Function

object BelbelioBrochureViewerInteractorToggleLinkOutStatusMapper : Function<Any, Any> {
   @Throws(Throwable::class)
   override fun apply(t: Any): Any {
      t as Unit
      return BelbelioBrochureViewerToggleLinkoutReducer
   }
}
