/*
 * Maps each Boolean item, whatever its value, to the loading reducer singleton, which resets the
 * view state.
 */
package ch.belbelio.android.ui.brochure.viewer

import io.reactivex.rxjava3.functions.Function

object BelbelioBrochureViewerInteractorDisplayLoadingMapper : Function<Any, Any> {
   @Throws(Throwable::class)
   override fun apply(t: Any): Any {
      t as Boolean
      return BelbelioBrochureViewerLoadingReducer
   }
}
