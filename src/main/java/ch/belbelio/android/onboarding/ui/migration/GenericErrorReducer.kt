/*
 * Ignores the previous state and always yields GenericErrorViewState, whatever came before.
 */
package ch.belbelio.android.onboarding.ui.migration

internal object GenericErrorReducer : BelbelioMigrationReducer {
	override fun reduce(
		previousState: BelbelioMigrationViewState
	): BelbelioMigrationViewState = BelbelioMigrationViewState.GenericErrorViewState
}
