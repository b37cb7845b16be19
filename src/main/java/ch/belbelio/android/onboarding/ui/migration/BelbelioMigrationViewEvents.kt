package ch.belbelio.android.onboarding.ui.migration

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Each relay feeds one presenter intent stream and carries no data.
 */
interface BelbelioMigrationViewEvents : BringMviView<BelbelioMigrationViewState> {
    val migrateUser: PublishRelay<Unit>
    val navigateToNextScreen: PublishRelay<Unit>
    val requestLocation: PublishRelay<Unit>
}
