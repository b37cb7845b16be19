/*
 * Shows the progress dialog for any location event it receives, whatever the event's type.
 */
package ch.belbelio.android.location.ui

import io.reactivex.rxjava3.functions.Consumer

internal class BelbelioLocationEventShowProgressConsumer(private val interactor: BelbelioLocationInteractor) :
   Consumer<BelbelioLocationEvent> {
   override fun accept(locationEvent: BelbelioLocationEvent) = interactor.dialogHandler.fragment.showProgressDialog()
}
