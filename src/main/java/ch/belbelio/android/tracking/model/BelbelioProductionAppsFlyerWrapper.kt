/*
 * Extends the shared AppsFlyer wrapper with a deep link scheme, a OneLink host and a lazily read
 * user identifier, and sends each new Firebase token to AppsFlyer as the server uninstall token.
 */
package ch.belbelio.android.tracking.model

import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.lib.bus.BringFirebaseTokenUpdatedEvent
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.tracking.model.BaseProductionAppsFlyerWrapper
import com.appsflyer.AppsFlyerLib
import timber.log.Timber

class BelbelioProductionAppsFlyerWrapper(val application: BringBaseApplication, appsFlyerLib: AppsFlyerLib,
                                         val userSettings: UserSettings, appsFlyerDevKey: String,
                                         appsFlyerAppId: String) :
    BaseProductionAppsFlyerWrapper(appsFlyerLib, appsFlyerDevKey, appsFlyerAppId) {

    /**
     * Read from user settings on first access, then cached for this wrapper's lifetime.
     */
    val userIdentifier by lazy {
        userSettings.userIdentifier
    }

    val deeplinkScheme = "belbelio"

    val oneLink = "belbelio.onelink.me"

    override fun updateFirebaseToken(event: BringFirebaseTokenUpdatedEvent) {
        // Null or blank tokens are dropped, so no update is sent.
        event.newToken?.takeUnless { it.isNullOrBlank() }?.let {
            Timber.d("Updating firebase token")
            appsFlyerLib.updateServerUninstallToken(application.context, it)
        }
    }
}
