/*
 * Closed set of states the migration screen renders; getInitialValue can only start at the first
 * four, never Offline or GenericError.
 */
package ch.belbelio.android.onboarding.ui.migration

sealed class BelbelioMigrationViewState {

    object LoadingViewState : BelbelioMigrationViewState()
    object UserMigratedViewState : BelbelioMigrationViewState()
    object LocationAquiredViewState : BelbelioMigrationViewState()
    object LocationUnavailableViewState : BelbelioMigrationViewState()
    object OfflineViewState : BelbelioMigrationViewState()
    object GenericErrorViewState : BelbelioMigrationViewState()
}
