/*
 * Drives the migration screen by choosing a starting view state from the onboarding state machine
 * and turning view events into reducers. A migration request passes through authentication,
 * migration and sync on the interactor. A location request goes through the location transformer
 * and is then mapped to a result. Both of these streams emit reducers. Navigation events only call
 * the interactor and yield a String message, so they are not returned as reducers.
 */
package ch.belbelio.android.onboarding.ui.migration

import ch.belbelio.android.onboarding.BelbelioOnboardingFsmState
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.ui.location.BelbelioLocationTransformer
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class BelbelioMigrationPresenter @Inject constructor(
    private val interactor: BelbelioMigrationInteractor,
    reporting: BringCrashReporting,
    private val onboardingStateMachine: BelbelioOnboardingStateMachine,
) : BringMviBasePresenter<BelbelioMigrationViewEvents, BelbelioMigrationViewState>(
    crashReporting = reporting,
) {

    /**
     * Starts the screen at the step the state machine already holds. For example,
     * MigrationLocationDenied starts at LocationUnavailableViewState, and any state not listed
     * here falls back to LoadingViewState.
     */
    override fun getInitialValue(): BelbelioMigrationViewState {
        return when (onboardingStateMachine.currentFsmState) {
            is BelbelioOnboardingFsmState.MigrationUserMigrated -> BelbelioMigrationViewState.UserMigratedViewState
            is BelbelioOnboardingFsmState.MigrationLocationAcquired -> BelbelioMigrationViewState.LocationAquiredViewState
            is BelbelioOnboardingFsmState.MigrationLocationDenied -> BelbelioMigrationViewState.LocationUnavailableViewState
            else -> BelbelioMigrationViewState.LoadingViewState
        }
    }

    /**
     * Each returned stream must emit BelbelioMigrationReducer values. The migration stream's
     * values come from syncMigratedUser, and the location stream's values come from
     * mapLocationResult.
     */
    override fun buildIntents(): List<Observable<out BelbelioMigrationReducer>> {
        // The steps run strictly in order: each flatMap starts only after the previous step emits.
        // The dismiss step runs only as a side effect, so the sync step's result reaches the reducers.
        val migrationStream = intent { it.migrateUser }
            .flatMap { interactor.authenticateUser(it) }
            .flatMap { interactor.migrateUser(it) }
            .flatMap { interactor.syncMigratedUser(it) }
            .doOnNext { interactor.dismissMigrationProgress(it) }


        // showLocationProgress and dismissLocationProgress run on the main thread. The location
        // transformer and mapLocationResult run on the io scheduler between them.
        val locationStream = intent { it.requestLocation }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { interactor.showLocationProgress(it) }
            .observeOn(Schedulers.io())
            .compose(BelbelioLocationTransformer(interactor.userSettings, interactor.loactionManager))
            .map { interactor.mapLocationResult(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { interactor.dismissLocationProgress(it) }

        return listOf(migrationStream, locationStream)
    }

    /**
     * The navigateToNextScreen payload goes to continueOnboarding first, and then
     * navigationMessage turns it into the String this list carries.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            intent { it.navigateToNextScreen }
                .doOnNext { interactor.continueOnboarding(it) }
                .map { interactor.navigationMessage(it) }
        )
    }

}
