/*
 * Runs the onboarding migration and location steps by handing each call to a small function or
 * consumer object that reads the collaborators exposed here. In the migration chain, each result
 * feeds the next: authenticateUser, migrateUser, syncMigratedUser, then dismissMigrationProgress.
 * The location chain shows progress, maps the location outcome to a reducer and closes the dialog.
 * A new helper is built on every call. Apart from the message function, each helper holds only a
 * reference to this interactor and reads its public properties, so these properties are the state
 * the helpers share.
 */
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
import ch.belbelio.android.onboarding.ui.location.OnboardingLocationResult
import ch.belbelio.android.security.model.User
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.lib.preferences.UserSettings
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BelbelioMigrationInteractor @Inject constructor(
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
	 * Exposes the injected BelbelioUserSettings through the wider UserSettings type.
	 */
	val userSettings: UserSettings = userSettings

	// Migration steps: authenticate, migrate the legacy uuid, sync, then close the progress dialog.
	fun authenticateUser(start: Boolean): Observable<NetworkResult<User>> =
		StartMigrationAuthFunction(this).apply(start)

	/**
	 * Only a Success result triggers the server migration call; any other result passes through
	 * unchanged, and syncMigratedUser then classifies it.
	 */
	fun migrateUser(authenticateUserResult: NetworkResult<User>): Observable<out NetworkResult<*>> =
		StartMigrationUserFunction(this).apply(authenticateUserResult)

	/**
	 * Emits OfflineReducer or GenericErrorReducer on failure, or UserMigratedReducer after a
	 * successful sync; the state machine receives MIGRATE as soon as a Success arrives.
	 */
	fun syncMigratedUser(userMigratedResult: NetworkResult<*>): Observable<out BelbelioMigrationReducer> =
		StartMigrationSyncFunction(this).apply(userMigratedResult)

	fun dismissMigrationProgress(reducer: BelbelioMigrationReducer) =
		StartMigrationDismissConsumer(this).accept(reducer)

	// Location steps: progress dialog, map the location outcome, close the dialog.
	fun showLocationProgress(locationGranted: Boolean) =
		RequestLocationShowProgressConsumer(this).accept(locationGranted)

	fun mapLocationResult(result: OnboardingLocationResult): BelbelioMigrationReducer =
		RequestLocationResultFunction(this).apply(result)

	fun dismissLocationProgress(reducer: BelbelioMigrationReducer) =
		RequestLocationDismissConsumer(this).accept(reducer)

	/**
	 * Sets the success-dialog preference for the granted and ask-user states, then always advances
	 * the state machine.
	 */
	fun continueOnboarding(locationPermissionState: LocationPermissionState) =
		NavigateToNextScreenConsumer(this).accept(locationPermissionState)

	fun navigationMessage(locationPermissionState: LocationPermissionState): String =
		NavigateToNextScreenMessageFunction.apply(locationPermissionState)
}
