/*
 * Ignores the previous state and always moves the migration screen to UserMigratedViewState.
 */
package ch.belbelio.android.onboarding.ui.migration

object UserMigratedReducer : BelbelioMigrationReducer {
    override fun reduce(previousState: BelbelioMigrationViewState): BelbelioMigrationViewState {
        return BelbelioMigrationViewState.UserMigratedViewState
    }
}
