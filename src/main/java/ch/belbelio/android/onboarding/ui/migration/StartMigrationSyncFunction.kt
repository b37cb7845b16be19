/*
 * Turns the migration result into reducers: a network exception means offline, a success starts
 * the onboarding sync group, and any other result becomes a generic error.
 */
package ch.belbelio.android.onboarding.ui.migration

import ch.belbelio.android.onboarding.OnboardingAction
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class StartMigrationSyncFunction(
	private val interactor: BelbelioMigrationInteractor
) : Function<NetworkResult<*>, Observable<out BelbelioMigrationReducer>> {

	override fun apply(userMigratedResult: NetworkResult<*>): Observable<out BelbelioMigrationReducer> {
		return when (userMigratedResult) {
			is NetworkResult.Failure.NetworkException -> {
				Observable.just(OfflineReducer)
			}
			is NetworkResult.Success -> {
				// Sent when apply runs, before the sync has emitted anything, so the state machine
				// advances even if the sync later fails.
				interactor.fsm.performAction(OnboardingAction.MIGRATE)
				buildSyncGroupForBringSyncables(
					"OnboardingSync",
					interactor.belbelioSyncManager.syncerConfiguration
						.onboardingSyncers,
					1
				)
					.toObservable()
					.doOnNext(StartMigrationTrackConsumer(interactor))
					.map(StartMigrationUserMigratedFunction)
			}
			else -> {
				// Covers every other failure type and any result that is not a Success.
				Observable.just(GenericErrorReducer)
			}
		}
	}
}
