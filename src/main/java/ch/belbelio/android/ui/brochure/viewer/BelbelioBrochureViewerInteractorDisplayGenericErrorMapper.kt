/*
 * Maps each Boolean item to the fixed label that is emitted after the generic-error consumer has
 * run.
 */
package ch.belbelio.android.ui.brochure.viewer

import io.reactivex.rxjava3.functions.Function

object BelbelioBrochureViewerInteractorDisplayGenericErrorMapper : Function<Any, Any> {
   @Throws(Throwable::class)
   override fun apply(t: Any): Any {
      t as Boolean
      return "Show generic error"
   }
}
