/*
 * Turns welcome-screen intents into reducers that drive the screen state. A create-user intent
 * skips the network when a user identifier is already stored; otherwise it authenticates, and
 * handleAuthenticateUserResult maps the result to an offline, generic-error or success reducer.
 * Success also advances the onboarding state machine with CREATE_USER and runs an onboarding sync
 * group before emitting. Retry always re-authenticates behind a progress dialog, and
 * openNextScreen advances the state machine with CONTINUE.
 */
package ch.belbelio.android.onboarding.ui.welcome

import ch.belbelio.android.onboarding.OnboardingAction
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.belbelio.android.security.BelbelioAuthenticationManager
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.android.common.sync.BelbelioSyncManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import timber.log.Timber

class BelbelioWelcomeInteractor @Inject constructor(
    private val belbelioAuthenticationManager: BelbelioAuthenticationManager,
    private val dialogHandler: BelbelioOnboardingDialogHandler,
    private val onboardingFsm: BelbelioOnboardingStateMachine,
    private val belbelioSyncManager: BelbelioSyncManager,
    private val trackingManager: BelbelioTrackingManager,
) {

    /**
     * Each emission rereads userSettings, so the identifier check reflects the state at that
     * moment.
     */
    fun authenticateUser(intent: Observable<Boolean>): Observable<BelbelioWelcomeReducer> {
        return intent.flatMap {
            val userSettings = belbelioAuthenticationManager.userSettings
            Timber.i("BELBELIO User BRN ------ " + userSettings.userIdentifier)
            // An existing user identifier means the user was already created
            if (userSettings.userIdentifier.isNotNullOrBlank()) {
                Observable.just(SuccessReducer)
            } else {
                belbelioAuthenticationManager
                    .authenticateUser()
                    .flatMap { result -> handleAuthenticateUserResult(result) }
            }
        }
    }

    /**
     * Unlike authenticateUser, this never checks the stored identifier. The dialog is shown per
     * emission and dismissed only after a reducer arrives, so on success it stays up until the
     * sync emits.
     */
    fun retry(intent: Observable<Boolean>): Observable<BelbelioWelcomeReducer> {
        return intent
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext { dialogHandler.showProgressDialog() }
            .flatMap {
                belbelioAuthenticationManager
                    .authenticateUser()
                    .flatMap { result -> handleAuthenticateUserResult(result) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { dialogHandler.dismissProgressDialog() }
    }

    /**
     * The state machine is advanced before the string is emitted. The string is only a marker for
     * the side effect.
     */
    fun openNextScreen(intent: Observable<Boolean>): Observable<String> {
        return intent
            .doOnNext {
                onboardingFsm.performAction(OnboardingAction.CONTINUE)
            }
            .map { "Open main screen" }
    }

    /**
     * Only NetworkException counts as offline. Every other non-success result, including other
     * failures, becomes GenericErrorReducer. On success, CREATE_USER runs as soon as this is
     * called, before the sync is subscribed. Each item the sync emits is tracked and mapped to
     * SuccessReducer.
     */
    private fun handleAuthenticateUserResult(result: NetworkResult<*>): Observable<out BelbelioWelcomeReducer> {
        return when (result) {
            is NetworkResult.Failure.NetworkException -> {
                Observable.just(OfflineReducer)
            }
            is NetworkResult.Success<*> -> {
                onboardingFsm.performAction(OnboardingAction.CREATE_USER)
                buildSyncGroupForBringSyncables(
                    "OnboardingSync",
                    belbelioSyncManager.syncerConfiguration.onboardingSyncers,
                    1
                )
                    .toObservable()
                    .doOnNext {
                        trackingManager.behaviourTracker.trackEvent("CreateUserOnboarding")
                    }
                    .map { SuccessReducer }
            }
            else -> {
                Observable.just(GenericErrorReducer)
            }
        }
    }
}
