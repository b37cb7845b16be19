/*
 * Maps each Unit item to BelbelioBrochureViewerResetAutoScrollReducer, the same instance for every
 * item.
 */
package ch.belbelio.android.ui.brochure.viewer

import io.reactivex.rxjava3.functions.Function

object BelbelioBrochureViewerInteractorResetAutoScrollMapper : Function<Any, Any> {
   override fun apply(t: Any): Any {
      t as Unit
      return BelbelioBrochureViewerResetAutoScrollReducer
   }
}
