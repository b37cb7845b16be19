package ch.belbelio.android.onboarding.ui.migration

import ch.belbelio.android.onboarding.OnboardingAction
import ch.belbelio.android.onboarding.ui.location.OnboardingLocationResult
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class RequestLocationResultFunction(
	private val interactor: BelbelioMigrationInteractor
) : Function<OnboardingLocationResult, BelbelioMigrationReducer> {
	override fun apply(result: OnboardingLocationResult): BelbelioMigrationReducer {
		// Only success and plain failure advance the state machine; a network failure or any other
		// result changes just the view.
		return when (result) {
			OnboardingLocationResult.LOCATION_SUCCESS -> {
				interactor.fsm.performAction(OnboardingAction.LOCATION_ACQUIRED)
				LocationAquiredReducer
			}
			OnboardingLocationResult.LOCATION_FAILED -> {
				// Failure here hands over to the zip entry path.
				Timber.i("Could not retrieve any location -> try Zip entry")
				interactor.fsm.performAction(OnboardingAction.LOCATION_UNAVAILABLE)
				LocationUnavailableReducer
			}
			OnboardingLocationResult.LOCATION_FAILED_NETWORK -> {
				OfflineReducer
			}
			else -> {
				GenericErrorReducer
			}
		}
	}
}
