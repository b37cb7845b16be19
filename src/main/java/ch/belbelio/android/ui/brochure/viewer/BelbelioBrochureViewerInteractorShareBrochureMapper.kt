/*
 * Maps each share event to a fixed label, since the share consumer has already done the actual
 * sharing.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.belbelio.android.model.BelbelioBrochureShareEvent

import io.reactivex.rxjava3.functions.Function

object BelbelioBrochureViewerInteractorShareBrochureMapper : Function<Any, Any> {
   @Throws(Throwable::class)
   override fun apply(t: Any): Any {
      t as BelbelioBrochureShareEvent
      return "Share brochure called"
   }
}
