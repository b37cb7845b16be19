/*
 * Ignores the previous state and always yields OfflineViewState, whatever came before.
 */
package ch.belbelio.android.onboarding.ui.migration

internal object OfflineReducer : BelbelioMigrationReducer {
	override fun reduce(
		previousState: BelbelioMigrationViewState
	): BelbelioMigrationViewState = BelbelioMigrationViewState.OfflineViewState
}
