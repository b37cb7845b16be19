/*
 * Shows the progress dialog on every call, whatever boolean it receives.
 */
package ch.belbelio.android.onboarding.ui.migration

import io.reactivex.rxjava3.functions.Consumer

internal class RequestLocationShowProgressConsumer(
	private val interactor: BelbelioMigrationInteractor
) : Consumer<Boolean> {

	override fun accept(t: Boolean) {
		interactor.dialogHandler.showProgressDialog()
	}
}
