/*
 * Stores the success-dialog preference when location is granted or left for the user to decide,
 * then moves the onboarding state machine on with CONTINUE.
 */
package ch.belbelio.android.onboarding.ui.migration

import ch.belbelio.android.onboarding.OnboardingAction
import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import io.reactivex.rxjava3.functions.Consumer

internal class NavigateToNextScreenConsumer(
	private val interactor: BelbelioMigrationInteractor
) : Consumer<LocationPermissionState> {

	@Suppress("SwitchIntDef")
	override fun accept(locationGranted: LocationPermissionState) {
		when (locationGranted) {
			LocationPermissionState.LOCATION_GRANTED, LocationPermissionState.LOCATION_ASK_USER -> {
				interactor.onboardingSettings.preferences.writeBooleanPreference(
					BelbelioPreferenceKey.ONBOARDING_SUCCESS_DIALOG_AFTR_ONBOARDING,
					true
				)
			}
			else -> {}
		}
		// Runs for every state, after any preference write, so the flag is already stored when
		// CONTINUE is performed.
		interactor.fsm.performAction(OnboardingAction.CONTINUE)
	}
}
