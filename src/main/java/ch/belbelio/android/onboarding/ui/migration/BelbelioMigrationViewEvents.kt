/*
 * Relays the migration presenter reads its intents from; navigateToNextScreen carries a
 * LocationPermissionState, the other two a Boolean.
 */
package ch.belbelio.android.onboarding.ui.migration

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioMigrationViewEvents : BringMviView<BelbelioMigrationViewState> {
    val migrateUser: PublishRelay<Boolean>
    val navigateToNextScreen: PublishRelay<LocationPermissionState>
    val requestLocation: PublishRelay<Boolean>
}
