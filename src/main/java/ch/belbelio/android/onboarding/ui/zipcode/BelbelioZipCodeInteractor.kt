/*
 * Gathers, in one injected object, the collaborators the zip-code mapper and consumer classes
 * reach: dialog handler, location manager, onboarding state machine and user settings.
 */
package ch.belbelio.android.onboarding.ui.zipcode

import ch.belbelio.android.lib.preferences.BelbelioUserSettings
import ch.belbelio.android.location.BelbelioLocationManager
import ch.belbelio.android.onboarding.BelbelioOnboardingStateMachine
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.offers.manager.OffersManager

import javax.inject.Inject

class BelbelioZipCodeInteractor @Inject constructor(
        val dialogHandler: BelbelioOnboardingDialogHandler,
        val loactionManager: BelbelioLocationManager,
        userSettings: BelbelioUserSettings,
        val onboardingFsm: BelbelioOnboardingStateMachine,
        offersManager: OffersManager,
) {

    /**
     * Exposed under the UserSettings type; ZipCodeLocationMapper reads userIdentifier from it.
     */
    val userSettings: UserSettings = userSettings
}
