/*
 * Ignores the previous state and always yields LocationUnavailableViewState, whatever came before
 * it.
 */
package ch.belbelio.android.onboarding.ui.migration

internal object LocationUnavailableReducer : BelbelioMigrationReducer {
	override fun reduce(
		previousState: BelbelioMigrationViewState
	): BelbelioMigrationViewState =
		BelbelioMigrationViewState.LocationUnavailableViewState
}
