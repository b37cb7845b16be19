/*
 * Casts each item to Boolean, then has the navigator show a generic error message and return to
 * the previous screen.
 */
package ch.belbelio.android.ui.brochure.viewer

import io.reactivex.rxjava3.functions.Consumer

class BelbelioBrochureViewerInteractorDisplayGenericErrorConsumer(val interactor: BelbelioBrochureViewerInteractor) :
   Consumer<Any> {
   @Throws(Throwable::class)
   override fun accept(t: Any) {
      t as Boolean
      interactor.navigator.showGenericErrorMessageAndNavigateToPreviousScreen()
   }
}
