/*
 * Closes the migration progress dialog for any reducer it receives, ignoring the reducer's value.
 */
package ch.belbelio.android.onboarding.ui.migration

import io.reactivex.rxjava3.functions.Consumer

internal class StartMigrationDismissConsumer(
	private val interactor: BelbelioMigrationInteractor
) : Consumer<BelbelioMigrationReducer> {

	override fun accept(t: BelbelioMigrationReducer) {
		interactor.dialogHandler.dismissProgressDialog()
	}
}
