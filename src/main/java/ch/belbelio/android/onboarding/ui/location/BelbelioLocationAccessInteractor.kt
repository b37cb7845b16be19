/*
 * Turns a stream of permission flags into reducers for the location screen. Each flag shows a
 * progress dialog and then runs through BelbelioLocationTransformer. Outcomes that let onboarding
 * continue fire an action on the onboarding state machine and yield NoopReducer. The offline and
 * generic error outcomes yield their own reducers instead. The trailing doOnNext then dismisses
 * the dialog after every mapped value, whichever branch was taken.
 */
package ch.belbelio.android.onboarding.ui.location

import android.annotation.SuppressLint

import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.location.BelbelioLocationManager
import ch.belbelio.android.onboarding.OnboardingAction
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.belbelio.android.onboarding.ui.location.OnboardingLocationResult.*

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import timber.log.Timber

class BelbelioLocationAccessInteractor @Inject constructor(
    private val loactionManager: BelbelioLocationManager,
    private val onboardingFsm: BelbelioOnboardingStateMachine,
    private val dialogHandler: BelbelioOnboardingDialogHandler,
    private val userSettings: BelbelioUserSettings
) {

    /**
     * The lint missing-permission check is suppressed here; the location request itself happens
     * inside BelbelioLocationTransformer.
     */
    @SuppressLint("MissingPermission")
    fun updateLocation(observableEnabled: Observable<Boolean>): Observable<BelbelioLocationAccessReducer> {

        // The dialog is shown once per upstream flag, before the transformer starts the lookup.
        // The transformer moves work onto the io scheduler, so the map and the final doOnNext run
        // there.
        return observableEnabled
            .doOnNext { dialogHandler.showProgressDialog() }
            .compose(BelbelioLocationTransformer(userSettings, loactionManager))
            .map<BelbelioLocationAccessReducer> { locationResult ->

                // Outcomes that move the onboarding on leave the view state as it is
                when (locationResult) {
                    // Reached both when the fetch returned no location and when the flag was
                    // false, since the transformer maps false straight to NoLocation.
                    NO_LOCATION_RECEIVED -> {
                        Timber.i("Could not retrieve any location -> try Zip entry")
                        onboardingFsm.performAction(OnboardingAction.LOCATION_UNAVAILABLE)
                        dialogHandler.dismissProgressDialog()
                        NoopReducer
                    }
                    // Onboarding is not advanced here, so the screen stays put and the user can
                    // retry; the dialog is closed by the trailing doOnNext.
                    OFFLINE_ERROR -> {
                        OfflineReducer
                    }
                    GENERIC_ERROR -> {
                        GenericErrorReducer
                    }
                    USER_OUTSIDE_SUPPORTED_COUNTRY -> {
                        Timber.i("Location was found to be outside switzerland -> try Zip entry")
                        onboardingFsm.performAction(OnboardingAction.LOCATION_OUTSIDE_SUPPORTED_COUNTRY)
                        dialogHandler.dismissProgressDialog()
                        NoopReducer
                    }
                    // Only reached after the backend accepted the location and reported a country
                    // code in SUPPORTED_COUNTRY_CODE.
                    LOCATION_AQUIRED_AND_SAVED -> {
                        onboardingFsm.performAction(OnboardingAction.LOCATION_ACQUIRED)
                        dialogHandler.dismissProgressDialog()
                        NoopReducer
                    }
                }

            }.doOnNext { dialogHandler.dismissProgressDialog() }

    }

}
