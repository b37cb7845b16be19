/*
 * Casts each item to Boolean. It then uses the navigator's activity to leave the viewer with
 * navigateUp and to show an auto-cancellable StandardInternetError dialog, in that order.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.belbelio.android.base.dialog.genericdialog.BelbelioDialogType

import io.reactivex.rxjava3.functions.Consumer

class BelbelioBrochureViewerInteractorDisplayNetworkErrorConsumer(val interactor: BelbelioBrochureViewerInteractor) :
   Consumer<Any> {
   @Throws(Throwable::class)
   override fun accept(t: Any) {
      t as Boolean
      with(interactor.navigator.activity) {
         navController.navigateUp()
         showAutoCancellableDialog(BelbelioDialogType.StandardInternetError)
      }
   }
}
