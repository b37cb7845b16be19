/*
 * Exposes how many times the app has launched, read from shared preferences and reading 0 when
 * nothing is stored.
 */
package ch.belbelio.android.lib.preferences

import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BelbelioAppSettings @Inject constructor(val preferences: PreferenceHelper) {

    val appLaunchCount: Int
        get() = preferences.preferences.getInt("belbelio-app-launch-count", 0)
}
