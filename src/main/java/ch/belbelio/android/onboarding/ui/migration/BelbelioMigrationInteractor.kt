package ch.belbelio.android.onboarding.ui.migration

import android.content.Context
import ch.belbelio.android.lib.preferences.BelbelioOnboardingSettings
import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.location.BelbelioLocationManager
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.manager.BelbelioMigrationManager
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.belbelio.android.security.BelbelioAuthenticationManager
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.android.common.sync.BelbelioSyncManager
import ch.evtevex.common.lib.preferences.UserSettings
import javax.inject.Inject

/**
 * Bundles every dependency the migration stream functions and consumers reach, so each is built
 * from one injected object.
 */
internal class BelbelioMigrationInteractor @Inject constructor(
	val belbelioAuthenticationManager: BelbelioAuthenticationManager,
	val migrationManager: BelbelioMigrationManager,
	val dialogHandler: BelbelioOnboardingDialogHandler,
	userSettings: BelbelioUserSettings,
	val loactionManager: BelbelioLocationManager,
	val context: Context,
	val fsm: BelbelioOnboardingStateMachine,
	val onboardingSettings: BelbelioOnboardingSettings,
	val belbelioSyncManager: BelbelioSyncManager,
	val trackingManager: BelbelioTrackingManager,
) {
	/**
	 * Re-exposes the injected settings under the broader UserSettings type; the constructor
	 * parameter itself is not kept as a property.
	 */
	val userSettings: UserSettings = userSettings
}
