/*
 * Turns each permission flag into one OnboardingLocationResult. A true flag requests the current
 * device location and a false flag is treated as no location. A valid location is sent to the
 * backend together with the user identifier from settings. The network result is then classified
 * as offline, generic error, saved or outside the supported country. The interactor composes this
 * transformer and maps each outcome to a reducer.
 */
package ch.belbelio.android.onboarding.ui.location

import ch.belbelio.android.location.BelbelioLocationManager
import ch.belbelio.android.location.model.BelbelioLocationResult
import ch.belbelio.android.onboarding.ui.location.OnboardingLocationResult.*
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.lib.preferences.UserSettings

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale

class BelbelioLocationTransformer(private val userSettings: UserSettings, private val loactionManager: BelbelioLocationManager) : ObservableTransformer<Boolean, OnboardingLocationResult> {

    // Fetches the device location when permitted, stores it on the backend and checks the country it lies in
    override fun apply(upstream: Observable<Boolean>): Observable<OnboardingLocationResult> {
        // Everything below runs on the io scheduler. flatMapSingle subscribes to each flag's
        // request as it arrives, so a second flag can start a lookup before the first has
        // finished.
        return upstream.observeOn(Schedulers.io()).flatMapSingle { enabled ->
            if (enabled)
                loactionManager.getCurrentLocation(10000L)
            else
                Single.just(BelbelioLocationResult.NoLocation)
        }.flatMap {
            // A missing location ends the chain with a single outcome and makes no backend call.
            when (it) {
                is BelbelioLocationResult.NoLocation -> Observable.just(NO_LOCATION_RECEIVED)
                is BelbelioLocationResult.ValidLocation -> {
                    // Only a NetworkException maps to OFFLINE_ERROR. Every other non-success
                    // result falls to the else branch and becomes GENERIC_ERROR.
                    loactionManager.updateOffersLocationOnBackend(userSettings.getUserIdentifier(), it.location)
                            .map<OnboardingLocationResult> { result ->
                                when (result) {
                                    is NetworkResult.Failure.NetworkException -> OFFLINE_ERROR
                                    is NetworkResult.Success -> {
                                        // The country code is uppercased before the lookup, so a
                                        // backend "ch" becomes "CH" and counts as saved. A "de"
                                        // becomes "DE", which is not in the list, and yields
                                        // USER_OUTSIDE_SUPPORTED_COUNTRY.
                                        if (SUPPORTED_COUNTRY_CODE.contains(result.data.countryCode.uppercase(Locale.getDefault()))) {
                                            LOCATION_AQUIRED_AND_SAVED
                                        } else {
                                            USER_OUTSIDE_SUPPORTED_COUNTRY
                                        }
                                    }
                                    else -> GENERIC_ERROR
                                }
                            }.toObservable()
                }
            }
        }
    }

    companion object {
        /**
         * The only accepted code, compared against the uppercased code returned by the backend.
         */
        private val SUPPORTED_COUNTRY_CODE = listOf("CH")
    }

}
