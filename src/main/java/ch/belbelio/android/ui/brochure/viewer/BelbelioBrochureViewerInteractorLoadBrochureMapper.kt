/*
 * Builds the content reducer for a LoadBrochure item and picks as next brochure the first
 * suggested one that is not yet marked as read.
 */
package ch.belbelio.android.ui.brochure.viewer

import io.reactivex.rxjava3.functions.Function

class BelbelioBrochureViewerInteractorLoadBrochureMapper(val interactor: BelbelioBrochureViewerInteractor) :
   Function<Any, Any> {
   @Throws(Throwable::class)
   override fun apply(t: Any): Any {
      t as LoadBrochure
      return with(interactor) {
         // The order of suggestedBrochures decides the result. For example, suggestions A, B, C
         // with A read give B, and an empty list or an all-read list gives null.
         val nextBrochureToOpen = t.suggestedBrochures
            .filter { !offersManager.getReadBrochures().contains(it.identifier) }
            .firstOrNull()

         BelbelioBrochureViewerContentReducer(
            brochure = t.brochure,
            autoScrollPageIndex = t.autoScrollPageIndex,
            trackingManager = trackingManager,
            nextBrochure = nextBrochureToOpen,
         )
      }
   }
}
