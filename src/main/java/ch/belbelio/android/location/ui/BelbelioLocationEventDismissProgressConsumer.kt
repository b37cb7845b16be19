/*
 * Dismisses the progress dialog for any reducer it receives, without looking at which reducer it
 * is.
 */
package ch.belbelio.android.location.ui

import io.reactivex.rxjava3.functions.Consumer

internal class BelbelioLocationEventDismissProgressConsumer(private val interactor: BelbelioLocationInteractor) :
   Consumer<BelbelioLocationReducer> {
   override fun accept(belbelioLocationReducer: BelbelioLocationReducer) = interactor.dialogHandler.fragment.dismissProgressDialog()
}
