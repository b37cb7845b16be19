/*
 * Bundles the location manager, onboarding state machine, dialog handler and user settings that
 * are injected for the unsupported-country presenter to use.
 */
package ch.belbelio.android.onboarding.ui.unsupportedcountry

import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.location.BelbelioLocationManager
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.evtevex.common.lib.preferences.UserSettings
import javax.inject.Inject

class BelbelioUnsupportedCountryInteractor @Inject constructor(
        val loactionManager: BelbelioLocationManager,
        val onboardingFsm: BelbelioOnboardingStateMachine,
        val dialogHandler: BelbelioOnboardingDialogHandler,
        userSettings: BelbelioUserSettings) {

    /**
     * The BelbelioUserSettings argument is exposed under its UserSettings type, and the presenter
     * reads userIdentifier from it.
     */
    val userSettings: UserSettings = userSettings
}
