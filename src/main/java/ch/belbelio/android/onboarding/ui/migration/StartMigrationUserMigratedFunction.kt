/*
 * Maps every sync result to UserMigratedReducer, ignoring its content, so each emitted sync result
 * reports the user as migrated.
 */
package ch.belbelio.android.onboarding.ui.migration

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

internal object StartMigrationUserMigratedFunction :
	Function<SyncResult, UserMigratedReducer> {
	override fun apply(responseResult: SyncResult): UserMigratedReducer =
		UserMigratedReducer
}
