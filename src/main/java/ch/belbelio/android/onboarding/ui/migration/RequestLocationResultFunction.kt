/*
 * Maps a location outcome to a reducer, first notifying the state machine in the acquired and
 * no-location cases.
 */
package ch.belbelio.android.onboarding.ui.migration

import ch.belbelio.android.onboarding.OnboardingAction
import ch.belbelio.android.onboarding.ui.location.OnboardingLocationResult
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class RequestLocationResultFunction(
	private val interactor: BelbelioMigrationInteractor
) : Function<OnboardingLocationResult, BelbelioMigrationReducer> {
	override fun apply(result: OnboardingLocationResult): BelbelioMigrationReducer {
		return when (result) {
			OnboardingLocationResult.LOCATION_AQUIRED_AND_SAVED -> {
				// The action is performed during mapping, before the reducer reaches the caller.
				interactor.fsm.performAction(OnboardingAction.LOCATION_ACQUIRED)
				LocationAquiredReducer
			}
			OnboardingLocationResult.NO_LOCATION_RECEIVED -> {
				Timber.i("Could not retrieve any location -> try Zip entry")
				interactor.fsm.performAction(OnboardingAction.LOCATION_UNAVAILABLE)
				LocationUnavailableReducer
			}
			// Offline and every other outcome return a reducer without sending any state-machine
			// action.
			OnboardingLocationResult.OFFLINE_ERROR -> {
				OfflineReducer
			}
			else -> {
				GenericErrorReducer
			}
		}
	}
}
