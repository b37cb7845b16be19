/*
 * Closes the progress dialog for each reducer it receives, whatever that reducer is.
 */
package ch.belbelio.android.onboarding.ui.migration

import io.reactivex.rxjava3.functions.Consumer

internal class RequestLocationDismissConsumer(
	private val interactor: BelbelioMigrationInteractor
) : Consumer<BelbelioMigrationReducer> {

	override fun accept(t: BelbelioMigrationReducer) {
		interactor.dialogHandler.dismissProgressDialog()
	}
}
