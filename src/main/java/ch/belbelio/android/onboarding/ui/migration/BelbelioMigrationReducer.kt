/*
 * Marker type that ties reducers to BelbelioMigrationViewState for the migration presenter.
 */
package ch.belbelio.android.onboarding.ui.migration

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BelbelioMigrationReducer : BringMviReducer<BelbelioMigrationViewState> {
}
