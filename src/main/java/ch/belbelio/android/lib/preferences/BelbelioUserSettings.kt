/*
 * Implements UserSettings by keeping the user identifier in preferences, while the account name is
 * never persisted.
 */
package ch.belbelio.android.lib.preferences

import ch.belbelio.android.persistence.preferences.BelbelioPreferenceKey
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BelbelioUserSettings @Inject constructor(val preferences: PreferenceHelper) : UserSettings {

    override fun getUserIdentifier(): String {
        // get user ID (aka brn). Can be null, fallback to empty string
        return preferences.readStringPreference(BelbelioPreferenceKey.USER_BRN) ?: ""
    }

    override fun setUserIdentifier(bringUserUuid: String) {
        preferences.writeOrRemovePreference(BelbelioPreferenceKey.USER_BRN, bringUserUuid)
    }

    /**
     * Always null, and setUserAccountName drops its argument, so an account name that is set can
     * never be read back.
     */
    override fun getUserAccountName(): String? {
        return null
    }

    override fun setUserAccountName(value: String) {}
}
