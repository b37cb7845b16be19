/*
 * Ignores the previous state and always yields LocationAquiredViewState, whatever came before.
 */
package ch.belbelio.android.onboarding.ui.migration

internal object LocationAquiredReducer : BelbelioMigrationReducer {
	override fun reduce(
		previousState: BelbelioMigrationViewState
	): BelbelioMigrationViewState = BelbelioMigrationViewState.LocationAquiredViewState
}
